/*
 * Sets up a screen's status bar through a builder: the setters record choices and process applies
 * them to the window. Before Lollipop nothing changes. A transparent bar with a title bar lets
 * content draw under the status bar and pushes the title bar's content down by the bar height.
 * Light icons are added only from Android M.
 */
package com.example.mylibrary.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar set-up for a screen:
 * StatusBarUtil.from(activity).setActionbarView(titleBar).setTransparentStatusbar(true).setLightStatusBar(true).process().
 * With a transparent bar and a title bar view, the layout runs under the status bar and the title
 * bar is grown by the status bar height so its content stays below it.
 */
public class StatusBarUtil {

    private final Activity activity;
    private View actionbarView;
    private boolean transparentStatusbar;
    private boolean lightStatusBar;

    private StatusBarUtil(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarUtil from(Activity activity) {
        return new StatusBarUtil(activity);
    }

    /** The title bar to keep below the status bar; may be null. */
    public StatusBarUtil setActionbarView(View view) {
        this.actionbarView = view;
        return this;
    }

    public StatusBarUtil setTransparentStatusbar(boolean transparent) {
        this.transparentStatusbar = transparent;
        return this;
    }

    /** Dark status bar icons, for light title bars (API 23+). */
    public StatusBarUtil setLightStatusBar(boolean light) {
        this.lightStatusBar = light;
        return this;
    }

    public void process() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        // Starts from the current flags, so earlier system UI settings survive.
        int flags = decor.getSystemUiVisibility();
        if (transparentStatusbar) {
            // The translucent flag is cleared and system bar backgrounds are enabled because
            // setStatusBarColor only takes effect under those flags.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // Only a screen with a title bar draws under the status bar; others keep their place.
            if (actionbarView != null) {
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                fitActionbar();
            }
        }
        if (lightStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    private void fitActionbar() {
        int statusHeight = getStatusBarHeight();
        ViewGroup.LayoutParams lp = actionbarView.getLayoutParams();
        // Height grows only for a fixed pixel height. MATCH_PARENT and WRAP_CONTENT are negative
        // and 0 means none, so those keep their size. Example: 144 px plus a 72 px bar gives 216
        // px.
        if (lp != null && lp.height > 0) {
            lp.height += statusHeight;
            actionbarView.setLayoutParams(lp);
        }
        // Top padding always grows, so the title content sits below the status bar. Each process
        // call adds it again, so run process once for a given title bar.
        actionbarView.setPadding(actionbarView.getPaddingLeft(), actionbarView.getPaddingTop() + statusHeight,
                actionbarView.getPaddingRight(), actionbarView.getPaddingBottom());
    }

    private int getStatusBarHeight() {
        // Looks up the platform dimen; it gives 0 when the dimen is not found, which leaves the
        // title bar unchanged.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
