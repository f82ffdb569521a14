/*
 * Wraps one text option so the pickerview library can show it; getPickerViewText hands the stored
 * value to the picker as the row label.
 */
package com.example.mylibrary.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

/** One choice of an option picker (sex, marriage, education, bank). */
public class AuthenValueBean implements IPickerViewData {
    private String value;

    public AuthenValueBean(String value) {
        this.value = value;
    }

    public String getValue() { return value; }

    @Override
    public String getPickerViewText() { return value; }
}
