/*
 * Connects NolongLoanDetailActivity's annotated fields to views found by id in a source view, and
 * routes clicks on the back area and the borrow button to its onViewClicked. The constructor looks
 * up every field at once and fails if a required view is missing or has the wrong type. unbind
 * later clears those fields and listeners, and it may run only once per binding.
 */
package lala.nolong.goaway.window.infoPage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lala.nolong.goaway.R;
import lala.nolong.goaway.custom.banner.ConvenientBanner;

public class NolongLoanDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the same activity's fields; unbind sets it to null, which marks the
   * binding as released.
   */
  private NolongLoanDetailActivity target;

  /**
   * Kept only so unbind can remove the back area's click listener.
   */
  private View commonBackLayoutView;

  /**
   * Kept only so unbind can remove the borrow button's click listener.
   */
  private View borrowNowView;

  @UiThread
  public NolongLoanDetailActivity_ViewBinding(NolongLoanDetailActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NolongLoanDetailActivity_ViewBinding(final NolongLoanDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // missing or the view has another type.
    target.commonBackImg = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'commonBackImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_back_layout, "field 'commonBackLayout' and method 'onViewClicked'");
    target.commonBackLayout = Utils.castView(view, R.id.common_back_layout, "field 'commonBackLayout'", RelativeLayout.class);
    commonBackLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run once more, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.loanDetailBanner = Utils.findRequiredViewAsType(source, R.id.loan_detail_banner, "field 'loanDetailBanner'", ConvenientBanner.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.loanTag1 = Utils.findRequiredViewAsType(source, R.id.loan_tag1, "field 'loanTag1'", TextView.class);
    target.loanTag2 = Utils.findRequiredViewAsType(source, R.id.loan_tag2, "field 'loanTag2'", TextView.class);
    target.loanTag3 = Utils.findRequiredViewAsType(source, R.id.loan_tag3, "field 'loanTag3'", TextView.class);
    target.loanTag4 = Utils.findRequiredViewAsType(source, R.id.loan_tag4, "field 'loanTag4'", TextView.class);
    target.borrowMoney = Utils.findRequiredViewAsType(source, R.id.borrow_money, "field 'borrowMoney'", TextView.class);
    target.borrowTime = Utils.findRequiredViewAsType(source, R.id.borrow_time, "field 'borrowTime'", TextView.class);
    target.borrowLilv = Utils.findRequiredViewAsType(source, R.id.borrow_lilv, "field 'borrowLilv'", TextView.class);
    target.arrivalTime = Utils.findRequiredViewAsType(source, R.id.arrival_time, "field 'arrivalTime'", TextView.class);
    target.pruductDetailDesc = Utils.findRequiredViewAsType(source, R.id.pruduct_detail_desc, "field 'pruductDetailDesc'", TextView.class);
    target.applyConditions = Utils.findRequiredViewAsType(source, R.id.apply_conditions, "field 'applyConditions'", TextView.class);
    view = Utils.findRequiredView(source, R.id.borrow_now, "field 'borrowNow' and method 'onViewClicked'");
    target.borrowNow = Utils.castView(view, R.id.borrow_now, "field 'borrowNow'", TextView.class);
    borrowNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.common_title_lin = Utils.findRequiredViewAsType(source, R.id.common_title_lin, "field 'common_title_lin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NolongLoanDetailActivity target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null so the activity no longer refers to the views.
    target.commonBackImg = null;
    target.commonBackLayout = null;
    target.commonTitle = null;
    target.loanDetailBanner = null;
    target.productName = null;
    target.loanTag1 = null;
    target.loanTag2 = null;
    target.loanTag3 = null;
    target.loanTag4 = null;
    target.borrowMoney = null;
    target.borrowTime = null;
    target.borrowLilv = null;
    target.arrivalTime = null;
    target.pruductDetailDesc = null;
    target.applyConditions = null;
    target.borrowNow = null;
    target.common_title_lin = null;

    // The listeners capture target, so removing them stops the views from calling into the
    // activity.
    commonBackLayoutView.setOnClickListener(null);
    commonBackLayoutView = null;
    borrowNowView.setOnClickListener(null);
    borrowNowView = null;
  }
}
