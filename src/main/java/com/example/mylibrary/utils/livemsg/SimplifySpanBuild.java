/*
 * Builds one styled text from SpecialTextUnits: appendSpecialUnit queues units in order, and build
 * concatenates their text, covering each clickable piece with a UnitClickSpan and each
 * only-coloured piece with a ForegroundColorSpan. When any piece is clickable, build also puts
 * PressMovementMethod on the TextView. That method flips a span's pressed flag on touch, so
 * updateDrawState paints the press colour, and then leaves LinkMovementMethod to deliver the
 * click.
 */
package com.example.mylibrary.utils.livemsg;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins SpecialTextUnits into one styled text for a TextView. Clickable units become tappable
 * spans that show their pressed background while touched.
 */
public class SimplifySpanBuild {

    private final TextView textView;
    private final List<SpecialTextUnit> units = new ArrayList<>();

    /**
     * The Context is not kept. The TextView may be null, and then build still returns styled text
     * but sets up no touch handling.
     */
    public SimplifySpanBuild(Context context, TextView textView) {
        this.textView = textView;
    }

    public SimplifySpanBuild appendSpecialUnit(SpecialTextUnit unit) {
        units.add(unit);
        return this;
    }

    public SpannableStringBuilder build() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        boolean hasClick = false;
        // Each span covers exactly the characters just appended: for units "Hi " and "there", the
        // second covers offsets 3 to 8.
        for (SpecialTextUnit unit : units) {
            int start = builder.length();
            builder.append(unit.text);
            int end = builder.length();
            if (unit.clickable) {
                hasClick = true;
                // A clickable unit's colour is applied inside UnitClickSpan, so it gets no
                // separate ForegroundColorSpan.
                builder.setSpan(new UnitClickSpan(unit), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (unit.hasTextColor) {
                builder.setSpan(new ForegroundColorSpan(unit.textColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (hasClick && textView != null) {
            // The transparent highlight hides the default tint on a tapped link, so the pressed
            // background from UnitClickSpan is the only feedback.
            textView.setHighlightColor(Color.TRANSPARENT);
            textView.setMovementMethod(new PressMovementMethod());
        }
        return builder;
    }

    /** Span of a clickable unit: its colour, underline and pressed background. */
    private static class UnitClickSpan extends ClickableSpan {
        final SpecialTextUnit unit;
        /**
         * Written by PressMovementMethod on touch and read by updateDrawState on the next redraw.
         */
        boolean pressed;

        UnitClickSpan(SpecialTextUnit unit) {
            this.unit = unit;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (unit.hasTextColor) {
                ds.setColor(unit.textColor);
            }
            ds.setUnderlineText(unit.underline);
            // The background is set in both states, so lifting the finger clears the press colour
            // on the next draw.
            ds.bgColor = pressed ? unit.pressBgColor : Color.TRANSPARENT;
        }

        @Override
        public void onClick(View widget) {
            if (unit.listener != null) {
                // LinkMovementMethod passes the TextView holding the text, so the cast holds.
                unit.listener.onClick((TextView) widget, unit.text);
            }
        }
    }

    /** LinkMovementMethod that marks the touched span pressed until the finger lifts. */
    private static class PressMovementMethod extends LinkMovementMethod {
        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                UnitClickSpan span = spanAt(widget, buffer, event);
                if (span != null) {
                    span.pressed = true;
                    widget.invalidate();
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Release or cancel clears every UnitClickSpan in the text, not just the touched
                // one, so a finger that slides off still un-presses.
                for (UnitClickSpan span : buffer.getSpans(0, buffer.length(), UnitClickSpan.class)) {
                    span.pressed = false;
                }
                widget.invalidate();
            }
            // The parent runs for every event, and on ACTION_UP over a span it is what calls
            // onClick.
            return super.onTouchEvent(widget, buffer, event);
        }

        private UnitClickSpan spanAt(TextView widget, Spannable buffer, MotionEvent event) {
            Layout layout = widget.getLayout();
            if (layout == null) {
                return null;
            }
            // Padding is taken off and scroll added to turn the touch into layout coordinates: x
            // 50 with 16 px left padding and no scroll becomes layout x 34.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            UnitClickSpan[] spans = buffer.getSpans(offset, offset, UnitClickSpan.class);
            // A touch on plain text finds no span and gives null, so nothing is marked pressed.
            return spans.length > 0 ? spans[0] : null;
        }
    }
}
