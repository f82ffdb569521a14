/*
 * Text field that blocks copying and pasting by three routes. Long press is turned off, the
 * selection and insertion action modes are refused, and paste, copy and cut are dropped in
 * onTextContextMenuItem. init runs from every constructor, so code-built and inflated fields
 * behave the same.
 */
package com.example.mylibrary.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

/** An EditText without the copy/paste menu: the text can only be typed. */
public class NoMenuEditText extends EditText {

    public NoMenuEditText(Context context) {
        super(context);
        init();
    }

    public NoMenuEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoMenuEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setLongClickable(false);
        ActionMode.Callback noMenu = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false here cancels the action mode before any floating menu is shown.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        };
        setCustomSelectionActionModeCallback(noMenu);
        // The insertion callback, which covers the paste menu at the cursor, exists only from API
        // 23 (M).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setCustomInsertionActionModeCallback(noMenu);
        }
    }

    /** Drops the paste, copy and cut commands from any other route (e.g. keyboard shortcuts). */
    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste || id == android.R.id.copy || id == android.R.id.cut) {
            // Returning false reports the command as not handled, and the text stays unchanged.
            return false;
        }
        return super.onTextContextMenuItem(id);
    }
}
