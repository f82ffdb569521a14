/*
 * Connects the views of NolongUserFragment's layout to that fragment's fields and sends clicks on
 * twelve of them to the fragment's onViewClicked. The constructor looks up each view by id in
 * source, checks its type, stores it on the target and keeps the twelve clickable views in this
 * object's own fields. unbind later clears the target's fields and the listeners on those kept
 * views. It must follow the constructor, and it can run only once.
 */
package lala.nolong.goaway.window.fragPage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lala.nolong.goaway.R;

/**
 * The fragment reaches this object only through the Unbinder interface, so unbind is the one call
 * it can make after binding.
 */
public class NolongUserFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind. unbind uses the null value to tell that bindings
   * were already cleared.
   */
  private NolongUserFragment target;

  /**
   * These twelve references exist only so unbind can remove the click listeners again; the
   * phone-number view is not kept because it gets no listener.
   */
  private View homeCenterLoginbtnView;
  private View usercenterAgreementView;
  private View homeCenterIdentityView;
  private View homeCenterLifeView;
  private View homeCenterVideoView;
  private View homeCenterBankcardView;
  private View homeCenterrLoanRecordView;
  private View homeCenterShoudReturnView;
  private View homeCenterSetPasswordView;
  private View homeCenterSettingView;
  private View homeCenterReptileView;
  private View homeCenterCouponView;

  /**
   * Every lookup here is required: a missing id or a view of another type makes Utils throw, and
   * the string passed in names the field in that error.
   */
  @UiThread
  public NolongUserFragment_ViewBinding(final NolongUserFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is found, cast into the target field, kept,
    // and given a listener.
    View view;
    // Only a lookup and type check, with no listener, so this view has no matching View field to
    // clean up in unbind.
    target.usercenterPhonenum = Utils.findRequiredViewAsType(source, R.id.usercenter_phonenum, "field 'usercenterPhonenum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_center_loginbtn, "field 'homeCenterLoginbtn' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before it is assigned, so a layout change
    // to another widget type fails here rather than at first use.
    target.homeCenterLoginbtn = Utils.castView(view, R.id.home_center_loginbtn, "field 'homeCenterLoginbtn'", TextView.class);
    homeCenterLoginbtnView = view;
    // The debouncing listener lets the first click through and ignores a click that comes too soon
    // after it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call the same method, so onViewClicked must tell them apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.usercenter_agreement, "field 'usercenterAgreement' and method 'onViewClicked'");
    target.usercenterAgreement = Utils.castView(view, R.id.usercenter_agreement, "field 'usercenterAgreement'", TextView.class);
    usercenterAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_center_identity, "field 'homeCenterIdentity' and method 'onViewClicked'");
    // From here on the clickable rows are cast to RelativeLayout rather than TextView.
    target.homeCenterIdentity = Utils.castView(view, R.id.home_center_identity, "field 'homeCenterIdentity'", RelativeLayout.class);
    homeCenterIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_center_life, "field 'homeCenterLife' and method 'onViewClicked'");
    target.homeCenterLife = Utils.castView(view, R.id.home_center_life, "field 'homeCenterLife'", RelativeLayout.class);
    homeCenterLifeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_center_video, "field 'homeCenterVideo' and method 'onViewClicked'");
    target.homeCenterVideo = Utils.castView(view, R.id.home_center_video, "field 'homeCenterVideo'", RelativeLayout.class);
    homeCenterVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_center_bankcard, "field 'homeCenterBankcard' and method 'onViewClicked'");
    target.homeCenterBankcard = Utils.castView(view, R.id.home_center_bankcard, "field 'homeCenterBankcard'", RelativeLayout.class);
    homeCenterBankcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id and the field name are spelled with a double r here, and must stay matched to the
    // layout as written.
    view = Utils.findRequiredView(source, R.id.home_centerr_loan_record, "field 'homeCenterrLoanRecord' and method 'onViewClicked'");
    target.homeCenterrLoanRecord = Utils.castView(view, R.id.home_centerr_loan_record, "field 'homeCenterrLoanRecord'", RelativeLayout.class);
    homeCenterrLoanRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_center_shoud_return, "field 'homeCenterShoudReturn' and method 'onViewClicked'");
    target.homeCenterShoudReturn = Utils.castView(view, R.id.home_center_shoud_return, "field 'homeCenterShoudReturn'", RelativeLayout.class);
    homeCenterShoudReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_center_set_password, "field 'homeCenterSetPassword' and method 'onViewClicked'");
    target.homeCenterSetPassword = Utils.castView(view, R.id.home_center_set_password, "field 'homeCenterSetPassword'", RelativeLayout.class);
    homeCenterSetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_center_setting, "field 'homeCenterSetting' and method 'onViewClicked'");
    target.homeCenterSetting = Utils.castView(view, R.id.home_center_setting, "field 'homeCenterSetting'", RelativeLayout.class);
    homeCenterSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_center_reptile, "field 'homeCenterReptile' and method 'onViewClicked'");
    target.homeCenterReptile = Utils.castView(view, R.id.home_center_reptile, "field 'homeCenterReptile'", RelativeLayout.class);
    homeCenterReptileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_center_coupon, "field 'homeCenterCoupon' and method 'onViewClicked'");
    target.homeCenterCoupon = Utils.castView(view, R.id.home_center_coupon, "field 'homeCenterCoupon'", RelativeLayout.class);
    homeCenterCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Callers must call this once. A second call finds target null and throws IllegalStateException
   * before it touches any field.
   */
  @CallSuper
  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared before any cleanup, so a failure
    // later in this method still marks the bindings as cleared.
    NolongUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the fragment outlive its view without keeping the old views reachable
    // through its fields.
    target.usercenterPhonenum = null;
    target.homeCenterLoginbtn = null;
    target.usercenterAgreement = null;
    target.homeCenterIdentity = null;
    target.homeCenterLife = null;
    target.homeCenterVideo = null;
    target.homeCenterBankcard = null;
    target.homeCenterrLoanRecord = null;
    target.homeCenterShoudReturn = null;
    target.homeCenterSetPassword = null;
    target.homeCenterSetting = null;
    target.homeCenterReptile = null;
    target.homeCenterCoupon = null;

    // Each anonymous listener captured target, so removing it drops the view's reference back to
    // the fragment. After that, the kept view reference is cleared.
    homeCenterLoginbtnView.setOnClickListener(null);
    homeCenterLoginbtnView = null;
    usercenterAgreementView.setOnClickListener(null);
    usercenterAgreementView = null;
    homeCenterIdentityView.setOnClickListener(null);
    homeCenterIdentityView = null;
    homeCenterLifeView.setOnClickListener(null);
    homeCenterLifeView = null;
    homeCenterVideoView.setOnClickListener(null);
    homeCenterVideoView = null;
    homeCenterBankcardView.setOnClickListener(null);
    homeCenterBankcardView = null;
    homeCenterrLoanRecordView.setOnClickListener(null);
    homeCenterrLoanRecordView = null;
    homeCenterShoudReturnView.setOnClickListener(null);
    homeCenterShoudReturnView = null;
    homeCenterSetPasswordView.setOnClickListener(null);
    homeCenterSetPasswordView = null;
    homeCenterSettingView.setOnClickListener(null);
    homeCenterSettingView = null;
    homeCenterReptileView.setOnClickListener(null);
    homeCenterReptileView = null;
    homeCenterCouponView.setOnClickListener(null);
    homeCenterCouponView = null;
  }
}
