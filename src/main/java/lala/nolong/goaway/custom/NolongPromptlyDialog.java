/*
 * Builds one prompt dialog from a fixed layout and reuses it in different forms. setType picks
 * which views show and fills in default texts; the content setters and setValue fill in the rest.
 * onClick sends both the close button and the action button to the listener that matches the
 * current type. Call setType before the content setters, since it hides the picture and may
 * overwrite texts. When a listener handles a click, the dialog stays open and closing it is left
 * to that listener.
 */
package lala.nolong.goaway.custom;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.Locale;

import lala.nolong.goaway.R;

/**
 * Prompt dialog with a close button, a message and one action button. The type picks what it
 * shows and which listener its buttons call:
 * 1 set the transaction password (onDialogIfSetPwdListener),
 * 2 login prompt or server notice (onDialogNoLoginListener),
 * 4 rate details (onDialogCostListener),
 * 5 sold-out product (onDialogLimitListener).
 * Without a listener for its type a button just dismisses the dialog.
 */
public class NolongPromptlyDialog extends Dialog implements View.OnClickListener {

    public interface onDialogIfSetPwdListener {
        void close_onClick();

        void setPwdClick();
    }

    public interface onDialogNoLoginListener {
        void close_onClick();

        void goLoginClick();
    }

    public interface onDialogCostListener {
        void close_onClick();
    }

    public interface onDialogLimitListener {
        void close_onClick();

        void goClick();
    }

    /**
     * Set only by setType; until then it is 0, so onClick finds no matching branch and just
     * dismisses.
     */
    private int type;
    private final ImageView imgView;
    private final TextView titleView;
    private final TextView contentView;
    private final LinearLayout rateLayout;
    private final TextView dayRateView;
    private final TextView punishRateView;
    private final TextView btnView;

    private onDialogIfSetPwdListener ifSetPwdListener;
    private onDialogNoLoginListener noLoginListener;
    private onDialogCostListener costListener;
    private onDialogLimitListener limitListener;

    public NolongPromptlyDialog(Context context) {
        super(context, R.style.custom_promptly_dialog);
        setContentView(R.layout.custom_promptly_dialog);
        imgView = findViewById(R.id.custom_promptly_img);
        titleView = findViewById(R.id.custom_promptly_title);
        contentView = findViewById(R.id.custom_promptly_content);
        rateLayout = findViewById(R.id.custom_promptly_rate_layout);
        dayRateView = findViewById(R.id.custom_promptly_dayrate);
        punishRateView = findViewById(R.id.custom_promptly_punishrate);
        btnView = findViewById(R.id.custom_promptly_btn);
        btnView.setOnClickListener(this);
        findViewById(R.id.custom_promptly_close).setOnClickListener(this);
        // Only the close button, the action button or the back key can end the dialog.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Resets the dialog to the given type with its default texts.
     */
    public void setType(int type) {
        this.type = type;
        // Only setNoticeContent can show the picture, so every reset hides it.
        imgView.setVisibility(View.GONE);
        // Type 4 swaps the message for the two rate rows; every other type shows the message and
        // hides the rates.
        rateLayout.setVisibility(type == 4 ? View.VISIBLE : View.GONE);
        contentView.setVisibility(type == 4 ? View.GONE : View.VISIBLE);
        // The title shows only for types 1 and 4; types 2 and 5 rely on the message alone.
        titleView.setVisibility(type == 1 || type == 4 ? View.VISIBLE : View.GONE);
        if (type == 1) {
            titleView.setText("Kata sandi transaksi");
            contentView.setText("Anda belum mengatur kata sandi transaksi, silakan atur terlebih dahulu");
            btnView.setText("Atur sekarang");
        } else if (type == 4) {
            titleView.setText("Rincian biaya");
            btnView.setText("Saya mengerti");
        }
    }

    /**
     * Login prompt text and button text (type 2).
     */
    public void setContent(String content, String btnText) {
        contentView.setText(content);
        btnView.setText(btnText);
        // Unlike setNoticeContent, this always hides the picture, even if an earlier notice showed
        // one.
        imgView.setVisibility(View.GONE);
    }

    /**
     * Server notice (type 2): text, button text and an optional picture URL.
     */
    public void setNoticeContent(String content, String btnText, String imgUrl) {
        contentView.setText(content);
        btnView.setText(btnText);
        if (TextUtils.isEmpty(imgUrl)) {
            imgView.setVisibility(View.GONE);
        } else {
            imgView.setVisibility(View.VISIBLE);
            // Glide loads the picture in the background, so it may appear after the dialog is
            // already shown.
            Glide.with(getContext()).load(imgUrl).into(imgView);
        }
    }

    /**
     * Sold-out text and button text (type 5).
     */
    public void setLimitContent(String content, String btnText) {
        contentView.setText(content);
        btnView.setText(btnText);
    }

    /**
     * Rates as fractions, shown as percentages per day (type 4), e.g. 0.0125 is "1.25%".
     */
    public void setValue(double dayRate, double punishRate) {
        // Multiplies by 100 and rounds to two decimals with US digits: 0.05 shows as "5.00%" and
        // 0.003 as "0.30%". Locale.US keeps the decimal point a period.
        dayRateView.setText(String.format(Locale.US, "%.2f%%", dayRate * 100));
        punishRateView.setText(String.format(Locale.US, "%.2f%%", punishRate * 100));
    }

    public void setOnDialogIfSetPwdListener(onDialogIfSetPwdListener listener) {
        ifSetPwdListener = listener;
    }

    public void setOnDialogNoLoginListener(onDialogNoLoginListener listener) {
        noLoginListener = listener;
    }

    public void setOnDialogCostListener(onDialogCostListener listener) {
        costListener = listener;
    }

    public void setOnDialogLimitListener(onDialogLimitListener listener) {
        limitListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The dialog registers only these two views, so any view other than close is the action
        // button.
        boolean close = v.getId() == R.id.custom_promptly_close;
        if (type == 1 && ifSetPwdListener != null) {
            if (close) ifSetPwdListener.close_onClick(); else ifSetPwdListener.setPwdClick();
        } else if (type == 2 && noLoginListener != null) {
            if (close) noLoginListener.close_onClick(); else noLoginListener.goLoginClick();
        } else if (type == 4 && costListener != null) {
            costListener.close_onClick();
        } else if (type == 5 && limitListener != null) {
            if (close) limitListener.close_onClick(); else limitListener.goClick();
        } else {
            // Reached when the current type has no listener, or is none of 1, 2, 4 or 5; this is
            // the only path where the dialog dismisses itself.
            dismiss();
        }
    }
}
