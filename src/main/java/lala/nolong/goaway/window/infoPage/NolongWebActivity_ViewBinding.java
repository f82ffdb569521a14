/*
 * Binds NolongWebActivity's views for Butter Knife. The constructor finds each required view under
 * a root view, casts it, and stores it in the activity's fields. The back, disagree and agree
 * views get debouncing click listeners that all forward to the activity's onViewClicked. Those
 * three views are also kept here so unbind can detach their listeners. After unbind clears the
 * activity's fields and this object's references, any later unbind call throws.
 */
package lala.nolong.goaway.window.infoPage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lala.nolong.goaway.R;

public class NolongWebActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private NolongWebActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View commonBackLayoutView;

  private View htmlDisagreeView;

  private View htmlAgreeView;

  @UiThread
  public NolongWebActivity_ViewBinding(NolongWebActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout,
    // which must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NolongWebActivity_ViewBinding(final NolongWebActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method when no view with this id exists under
    // source.
    view = Utils.findRequiredView(source, R.id.common_back_layout, "field 'commonBackLayout' and method 'onViewClicked'");
    target.commonBackLayout = Utils.castView(view, R.id.common_back_layout, "field 'commonBackLayout'", RelativeLayout.class);
    commonBackLayoutView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call, and no reference to them is
    // kept here.
    target.common_back_img = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'common_back_img'", ImageView.class);
    target.html_title = Utils.findRequiredViewAsType(source, R.id.html_title, "field 'html_title'", RelativeLayout.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.html_webview, "field 'mWebView'", WebView.class);
    // The view variable is reused for each view that needs both a field and a listener.
    view = Utils.findRequiredView(source, R.id.html_disagree, "field 'htmlDisagree' and method 'onViewClicked'");
    target.htmlDisagree = Utils.castView(view, R.id.html_disagree, "field 'htmlDisagree'", TextView.class);
    htmlDisagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.html_agree, "field 'htmlAgree' and method 'onViewClicked'");
    target.htmlAgree = Utils.castView(view, R.id.html_agree, "field 'htmlAgree'", TextView.class);
    htmlAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.htmlBottomlayout = Utils.findRequiredViewAsType(source, R.id.html_bottomlayout, "field 'htmlBottomlayout'", RelativeLayout.class);
    target.activityRelative = Utils.findRequiredViewAsType(source, R.id.activity_relative, "field 'activityRelative'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NolongWebActivity target = this.target;
    // A second unbind fails loudly instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBackLayout = null;
    target.common_back_img = null;
    target.html_title = null;
    target.commonTitle = null;
    target.mWebView = null;
    target.htmlDisagree = null;
    target.htmlAgree = null;
    target.htmlBottomlayout = null;
    target.activityRelative = null;

    // The anonymous listeners capture target, so removing them stops the views from holding on to
    // the activity after unbinding.
    commonBackLayoutView.setOnClickListener(null);
    commonBackLayoutView = null;
    htmlDisagreeView.setOnClickListener(null);
    htmlDisagreeView = null;
    htmlAgreeView.setOnClickListener(null);
    htmlAgreeView = null;
  }
}
