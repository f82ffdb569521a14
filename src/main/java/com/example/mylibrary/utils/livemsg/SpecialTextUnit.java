/*
 * Holds one text piece and its options for SimplifySpanBuild, which reads the package-private
 * fields directly. Both setters return this, so calls can be chained.
 */
package com.example.mylibrary.utils.livemsg;

/** One piece of text for SimplifySpanBuild, with its colour and, if set, a tap action. */
public class SpecialTextUnit {

    final String text;
    int textColor;
    /**
     * A separate flag is needed because every int, 0 included, is a valid colour, so an unset
     * colour could not be told apart by its value.
     */
    boolean hasTextColor;
    boolean clickable;
    boolean underline;
    int pressBgColor;
    OnClickableSpanListener listener;

    public SpecialTextUnit(String text) {
        this.text = text;
    }

    /**
     * Makes the text tappable: underline or not, the background shown while pressed, and the
     * listener (may be null, then a tap only shows the pressed background).
     */
    public SpecialTextUnit setOnClickListener(boolean isUnderline, int pressBgColor, OnClickableSpanListener listener) {
        this.clickable = true;
        this.underline = isUnderline;
        this.pressBgColor = pressBgColor;
        this.listener = listener;
        return this;
    }

    public SpecialTextUnit setSpecialTextColor(int color) {
        this.textColor = color;
        this.hasTextColor = true;
        return this;
    }
}
