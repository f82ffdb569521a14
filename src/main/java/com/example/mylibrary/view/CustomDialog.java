/*
 * One dialog class serves three layouts, picked by the constructor's mode. Mode 3 inflates the
 * confirmation layout; every other mode uses the shared title, image, message and button layout,
 * and only mode 1 keeps the image. The setters fill in text and record what the single button
 * means. onClick always dismisses first, then routes by the clicked view's id, the mode and the
 * last setBtnInfo value.
 */
package com.example.mylibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import lala.nolong.goaway.R;

/**
 * The dialogs of the verification steps, by mode:
 * 1 the example photo before taking an ID photo (setViewInfo 1 front, 2 holding the ID; the
 * button calls btnCallBack);
 * 2 the video hints (setViewInfoElse 1 how to record, 2 too short; setBtnInfo 1 "record" calls
 * videoCallBack, 2 "record again" calls videoResetCallBack);
 * 3 the check of name, ID number and sex before submitting (confirm calls confirmedSure).
 */
public class CustomDialog extends Dialog implements View.OnClickListener {

    public interface DialogCallBack {
        void videoCallBack();

        void videoResetCallBack();

        void btnCallBack();
    }

    public interface ConfirmInfoCallBack {
        void confirmedSure();
    }

    /**
     * Fixed at construction; it decides which views exist and which callback the main button
     * calls.
     */
    private final int mode;
    /**
     * Starts at 1 and changes only through setBtnInfo; a value of 2 sends the button to
     * videoResetCallBack.
     */
    private int btnInfo = 1;
    private DialogCallBack callBack;
    private ConfirmInfoCallBack confirmInfoCallBack;

    /**
     * title, message, button and image stay null in mode 3, and name, idNo and sex stay null in
     * the other modes, so only the setters of the dialog's own mode may be called.
     */
    private TextView title, message, button;
    private ImageView image;
    private TextView name, idNo, sex;

    public CustomDialog(Context context, int mode) {
        super(context, R.style.lib_dialog);
        this.mode = mode;
        if (mode == 3) {
            setContentView(R.layout.lib_dialog_confirm);
            name = findViewById(R.id.lib_confirm_name);
            idNo = findViewById(R.id.lib_confirm_idno);
            sex = findViewById(R.id.lib_confirm_sex);
            // Cancel has no branch in onClick, so it only dismisses.
            findViewById(R.id.lib_confirm_cancel).setOnClickListener(this);
            findViewById(R.id.lib_confirm_sure).setOnClickListener(this);
        } else {
            setContentView(R.layout.lib_dialog_custom);
            title = findViewById(R.id.lib_dialog_title);
            image = findViewById(R.id.lib_dialog_img);
            message = findViewById(R.id.lib_dialog_msg);
            button = findViewById(R.id.lib_dialog_btn);
            button.setOnClickListener(this);
            if (mode == 1) {
                button.setText(R.string.lib_dialog_know);
                message.setText(R.string.lib_photo_example_msg);
                setViewInfo(1);
            } else {
                // Every mode other than 1 and 3 takes this branch and starts as the recording
                // hint.
                image.setVisibility(View.GONE);
                setViewInfoElse(1);
                setBtnInfo(1);
            }
        }
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is 85 percent of the screen, so a 1080-pixel screen gives 918 pixels.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
            window.setAttributes(lp);
        }
    }

    public void setCallBack(DialogCallBack callBack) {
        this.callBack = callBack;
    }

    public void setConfirmInfoCallBack(ConfirmInfoCallBack confirmInfoCallBack) {
        this.confirmInfoCallBack = confirmInfoCallBack;
    }

    /** Mode 1: 1 shows the example of the ID front, 2 of a photo holding the ID. */
    public void setViewInfo(int type) {
        // Any value other than 2 picks the first variant; setViewInfoElse and setBtnInfo follow
        // the same rule.
        if (type == 2) {
            title.setText(R.string.lib_photo_example_hand);
            image.setImageResource(R.drawable.lib_example_id_hand);
        } else {
            title.setText(R.string.lib_photo_example_front);
            image.setImageResource(R.drawable.lib_example_id_front);
        }
    }

    /** Mode 2: 1 how to record the video, 2 the video was too short. */
    public void setViewInfoElse(int type) {
        if (type == 2) {
            title.setText(R.string.lib_video_short_title);
            message.setText(R.string.lib_video_short_msg);
        } else {
            title.setText(R.string.lib_video_hint_title);
            message.setText(R.string.lib_video_hint_msg);
        }
    }

    /** Mode 2: 1 the button starts recording, 2 it records again. */
    public void setBtnInfo(int type) {
        // Stored so that onClick knows which video callback the button stands for when it is
        // pressed later.
        btnInfo = type;
        button.setText(type == 2 ? R.string.lib_video_again : R.string.lib_video_start);
    }

    /** Mode 3: the entered data to check. */
    public void setViewConfirmInfo(String name, String idNo, String sex) {
        this.name.setText(name);
        this.idNo.setText(idNo);
        this.sex.setText(sex);
    }

    @Override
    public void onClick(View v) {
        // Runs for every click, including cancel and clicks with no callback set.
        dismiss();
        int id = v.getId();
        // The match is by view id, so this branch can only fire in mode 3, whose layout holds that
        // button.
        if (id == R.id.lib_confirm_sure) {
            if (confirmInfoCallBack != null) {
                confirmInfoCallBack.confirmedSure();
            }
        } else if (id == R.id.lib_dialog_btn && callBack != null) {
            // In mode 1 the button always calls btnCallBack whatever btnInfo holds; other modes
            // choose by btnInfo.
            if (mode == 1) {
                callBack.btnCallBack();
            } else if (btnInfo == 2) {
                callBack.videoResetCallBack();
            } else {
                callBack.videoCallBack();
            }
        }
    }
}
