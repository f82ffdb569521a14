/*
 * Passed in through SpecialTextUnit.setOnClickListener and called from UnitClickSpan.onClick with
 * the TextView that was tapped.
 */
package com.example.mylibrary.utils.livemsg;

import android.widget.TextView;

/** Tap on a clickable SpecialTextUnit; content is the unit's text. */
public interface OnClickableSpanListener {
    void onClick(TextView tv, String content);
}
