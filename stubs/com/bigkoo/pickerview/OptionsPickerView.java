// Stand-in for Android-PickerView 3's OptionsPickerView: a single-level options list in a dialog instead of a wheel.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    private final Builder builder;
    private List<T> items = new ArrayList<>();
    private int selected;
    private AlertDialog dialog;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> optionsItems) {
        items = optionsItems == null ? new ArrayList<T>() : optionsItems;
        selected = 0;
    }

    /**
     * Shows the items with the last chosen one checked. Submit hands the checked index to the
     * listener (option2 and options3 are always 0); cancel closes without a call.
     */
    public void show() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        List<String> texts = new ArrayList<>();
        for (T item : items) {
            texts.add(textOf(item));
        }
        final Context context = builder.context;
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_list_item_single_choice, texts) {
            private ColorStateList defaultColors;

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                if (defaultColors == null) {
                    defaultColors = view.getTextColors();
                }
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize);
                view.setTextColor(position == selected && builder.textColorCenter != 0
                        ? ColorStateList.valueOf(builder.textColorCenter) : defaultColors);
                return view;
            }
        };
        TextView title = new TextView(context);
        title.setText(builder.titleText);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.titleSize);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad / 2);

        dialog = new AlertDialog.Builder(context)
                .setCustomTitle(title)
                .setSingleChoiceItems(adapter, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        selected = which;
                        adapter.notifyDataSetChanged();
                    }
                })
                .setPositiveButton(builder.submitText, null)
                .setNegativeButton(builder.cancelText, null)
                .create();
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        dialog.show();
        ListView list = dialog.getListView();
        if (builder.dividerColor != 0) {
            list.setDivider(new ColorDrawable(builder.dividerColor));
            list.setDividerHeight(1);
        }
        final Button submit = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (builder.listener != null && selected >= 0 && selected < items.size()) {
                    builder.listener.onOptionsSelect(selected, 0, 0, submit);
                }
            }
        });
        submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.subCalSize);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.subCalSize);
    }

    /** getPickerViewText() when the item has one, else toString(). */
    private static String textOf(Object item) {
        if (item == null) {
            return "";
        }
        try {
            // Any item that has a public getPickerViewText method is asked for its text here,
            // while the library calls it only for items that implement its IPickerViewData
            // interface.
            Method m = item.getClass().getMethod("getPickerViewText");
            Object text = m.invoke(item);
            return text == null ? "" : text.toString();
        } catch (ReflectiveOperationException e) {
            return item.toString();
        }
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText = "";
        private String submitText = "OK";
        private String cancelText = "Cancel";
        private int contentTextSize = 18;
        private int titleSize = 18;
        private int subCalSize = 17;
        private int dividerColor;
        private int textColorCenter;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        /** Text size of the submit and cancel buttons. */
        public Builder setSubCalSize(int subCalSize) {
            this.subCalSize = subCalSize;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /** Colour of the chosen item's text. */
        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        /** Whether a tap outside the dialog closes it. */
        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
