/*
 * Builds a Dialog holding a title, a message and a row or column of text buttons. All layout work
 * happens in the constructor: it pairs each button text with its position, picks orientation and
 * colours, and sizes the window for the style. show and dismiss only pass through to the Dialog.
 * Each button's listener captures its position and closes the dialog before reporting.
 */
package com.example.mylibrary.view.alertview;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lala.nolong.goaway.R;

/**
 * A message box with buttons, as a centred alert or a bottom action sheet. Button positions given
 * to the listener: cancel is -1, then the destructive buttons from 0, then the others.
 */
public class AlertView {

    public enum Style {
        ActionSheet,
        Alert
    }

    public interface OnItemClickListener {
        void onItemClick(Object o, int position);
    }

    public static final int CANCELPOSITION = -1;

    private final Dialog dialog;
    private final OnItemClickListener onItemClickListener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        dialog = new Dialog(context, R.style.lib_dialog);
        // Inflated without a parent; setContentView attaches it to the dialog later.
        View root = LayoutInflater.from(context).inflate(R.layout.lib_alertview, null);
        TextView tvTitle = root.findViewById(R.id.lib_alert_title);
        TextView tvMsg = root.findViewById(R.id.lib_alert_msg);
        LinearLayout buttons = root.findViewById(R.id.lib_alert_buttons);
        setText(tvTitle, title);
        setText(tvMsg, msg);

        // Buttons in list order with their positions; cancel first in an alert, last in a sheet.
        List<String> texts = new ArrayList<>();
        List<Integer> positions = new ArrayList<>();
        // One counter runs across both arrays, so with 2 destructive and 1 other button the
        // positions are 0, 1 and 2.
        int next = 0;
        if (destructive != null) {
            for (String s : destructive) {
                texts.add(s);
                positions.add(next++);
            }
        }
        if (others != null) {
            for (String s : others) {
                texts.add(s);
                positions.add(next++);
            }
        }
        int destructiveCount = destructive == null ? 0 : destructive.length;
        if (cancel != null) {
            if (style == Style.Alert) {
                // Inserting at index 0 in both lists keeps each text lined up with its position.
                texts.add(0, cancel);
                positions.add(0, CANCELPOSITION);
            } else {
                texts.add(cancel);
                positions.add(CANCELPOSITION);
            }
        }
        // Buttons sit side by side only in an alert with exactly two buttons, cancel included,
        // such as cancel plus one other. One button, three or more, or any sheet stack vertically.
        boolean horizontal = style == Style.Alert && texts.size() == 2;
        buttons.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        for (int i = 0; i < texts.size(); i++) {
            if (i > 0) {
                // A divider goes before every button but the first, so n buttons get n - 1
                // dividers.
                buttons.addView(divider(context, horizontal));
            }
            int position = positions.get(i);
            // With destructiveCount 2, positions 0 and 1 get the destructive colour, 2 and up the
            // other colour, and -1 the cancel colour.
            int color = position == CANCELPOSITION ? R.color.lib_alert_cancel
                    : position < destructiveCount ? R.color.lib_alert_destructive : R.color.lib_alert_other;
            buttons.addView(button(context, texts.get(i), color, position, horizontal));
        }

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            WindowManager.LayoutParams lp = window.getAttributes();
            if (style == Style.ActionSheet) {
                window.setGravity(Gravity.BOTTOM);
                // A sheet spans the full width at the bottom. An alert is centred at 80 percent,
                // for example 864 pixels on a 1080-pixel screen.
                lp.width = dm.widthPixels;
            } else {
                window.setGravity(Gravity.CENTER);
                lp.width = (int) (dm.widthPixels * 0.8f);
            }
            window.setAttributes(lp);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private void setText(TextView tv, String text) {
        // A null title or message hides its view instead of showing empty text.
        if (text == null) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(text);
        }
    }

    private View button(Context context, String text, int colorRes, final int position, boolean horizontal) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(context.getResources().getColor(colorRes));
        int height = dp(context, 48);
        // In a row each button gets width 0 and weight 1, so two buttons split the width evenly;
        // stacked buttons fill the width. All are 48 dp tall.
        tv.setLayoutParams(horizontal ? new LinearLayout.LayoutParams(0, height, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every button, cancel included, closes the dialog before the listener runs, so
                // the listener never has to dismiss it.
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(AlertView.this, position);
                }
            }
        });
        return tv;
    }

    private View divider(Context context, boolean horizontal) {
        View line = new View(context);
        line.setBackgroundResource(R.color.lib_divider);
        // Dividers are 1 pixel thick: vertical between side-by-side buttons, horizontal between
        // stacked ones.
        line.setLayoutParams(horizontal ? new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return line;
    }

    private static int dp(Context context, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 48 dp at density 1.33 is
        // 63.84, which becomes 64 rather than 63.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
