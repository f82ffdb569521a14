/*
 * Shows a centered loading dialog with a spinner image and an optional message, keeping at most
 * one in the static field dialog. show first dismisses the previous dialog through cancelDialog,
 * then builds and shows a new one. The spinner animation starts in onWindowFocusChanged, once the
 * window has focus.
 */
package lala.nolong.goaway.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import lala.nolong.goaway.R;

/**
 * The app's loading dialog: a spinning image with an optional message, one at a time.
 */
public class CustomProgress extends Dialog {

    /**
     * The dialog currently tracked; show sets it and cancelDialog clears it.
     */
    private static CustomProgress dialog;

    public CustomProgress(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ImageView imageView = findViewById(R.id.spinnerImageView);
        Drawable background = imageView == null ? null : imageView.getBackground();
        // A missing view or a background of another kind is skipped without error.
        if (background instanceof AnimationDrawable) {
            ((AnimationDrawable) background).start();
        }
    }

    /** Shows the loading dialog, replacing one still shown; an empty message hides the text line. */
    public static CustomProgress show(Context context, String message, boolean cancelable,
                                      DialogInterface.OnCancelListener cancelListener) {
        cancelDialog();
        dialog = new CustomProgress(context, R.style.Custom_Progress);
        dialog.setTitle("");
        dialog.setContentView(R.layout.view_dialog_custom);
        TextView txt = dialog.findViewById(R.id.message);
        // TextUtils.isEmpty treats null like an empty string, so both hide the message view.
        if (TextUtils.isEmpty(message)) {
            txt.setVisibility(View.GONE);
        } else {
            txt.setText(message);
        }
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        // Centers the window and sets the dimming behind it to 0.2, on a scale where 0 is none and
        // 1 is fully dark.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /** Dismisses the loading dialog if one is shown; safe from any thread. */
    public static void cancelDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Cleared even when the dialog was already hidden, so the next show starts fresh and a
            // second cancelDialog does nothing.
            dialog = null;
        }
    }
}
