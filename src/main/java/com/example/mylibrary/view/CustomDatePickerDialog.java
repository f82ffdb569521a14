/*
 * Extends the platform date picker dialog and hides its calendar view right after construction,
 * leaving only the spinner wheels.
 */
package com.example.mylibrary.view;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * Date picker dialog with the spinner wheels only (theme e.g. AlertDialog.THEME_HOLO_LIGHT = 3).
 * The chosen date comes back through the OnDateSetListener as (year, month 0-11, day).
 */
public class CustomDatePickerDialog extends DatePickerDialog {

    @SuppressWarnings("deprecation")
    public CustomDatePickerDialog(Context context, int theme, OnDateSetListener listener,
                                  int year, int monthOfYear, int dayOfMonth) {
        super(context, theme, listener, year, monthOfYear, dayOfMonth);
        // This platform call is deprecated, hence the warning suppression on the constructor.
        getDatePicker().setCalendarViewShown(false);
    }
}
