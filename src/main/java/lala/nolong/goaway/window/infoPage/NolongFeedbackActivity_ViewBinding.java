/*
 * Connects the views of NolongFeedbackActivity to its fields by resource ID and sends clicks on
 * the submit button, the back layout and the phone text to the activity's onViewClicked. The
 * constructor must run on the UI thread after the activity's layout is set, because every lookup
 * is required and fails when an ID is absent. The binder keeps its own references to the three
 * clickable views so that unbind can remove their listeners after it has cleared the activity's
 * fields.
 */
package lala.nolong.goaway.window.infoPage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lala.nolong.goaway.R;

public class NolongFeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; a null value means the bindings are already cleared.
   */
  private NolongFeedbackActivity target;

  /**
   * These references exist only so unbind can detach the click listener; the activity's fields are
   * nulled separately.
   */
  private View feedbackBtnView;

  private View commonBackLayoutView;

  private View feedbackPhoneView;

  @UiThread
  public NolongFeedbackActivity_ViewBinding(NolongFeedbackActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole content
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NolongFeedbackActivity_ViewBinding(final NolongFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.feedbackEt = Utils.findRequiredViewAsType(source, R.id.feedback_et, "field 'feedbackEt'", EditText.class);
    target.common_title_lin = Utils.findRequiredViewAsType(source, R.id.common_title_lin, "field 'common_title_lin'", LinearLayout.class);
    // The view is found and cast in two steps because the uncast view is also needed as the
    // listener target.
    view = Utils.findRequiredView(source, R.id.feedback_btn, "field 'feedbackBtn' and method 'onViewClicked'");
    target.feedbackBtn = Utils.castView(view, R.id.feedback_btn, "field 'feedbackBtn'", TextView.class);
    feedbackBtnView = view;
    // The debouncing listener drops rapid repeated taps, so each burst calls onViewClicked at most
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_back_layout, "field 'commonBackLayout' and method 'onViewClicked'");
    target.commonBackLayout = Utils.castView(view, R.id.common_back_layout, "field 'commonBackLayout'", RelativeLayout.class);
    commonBackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.backImg = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'backImg'", ImageView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feedback_phone, "field 'feedback_phone' and method 'onViewClicked'");
    target.feedback_phone = Utils.castView(view, R.id.feedback_phone, "field 'feedback_phone'", TextView.class);
    feedbackPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NolongFeedbackActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackEt = null;
    target.common_title_lin = null;
    target.feedbackBtn = null;
    target.commonBackLayout = null;
    target.backImg = null;
    target.commonTitle = null;
    target.feedback_phone = null;

    // Removing the listeners drops the anonymous classes that still hold the activity.
    feedbackBtnView.setOnClickListener(null);
    feedbackBtnView = null;
    commonBackLayoutView.setOnClickListener(null);
    commonBackLayoutView = null;
    feedbackPhoneView.setOnClickListener(null);
    feedbackPhoneView = null;
  }
}
