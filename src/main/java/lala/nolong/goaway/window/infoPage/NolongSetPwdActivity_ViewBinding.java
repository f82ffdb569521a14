/*
 * Connects NolongSetPwdActivity to its layout. Each required view is looked up by id under the
 * source view, cast, and stored in the matching activity field. The back layout, agreement text
 * and confirm button get debouncing click listeners that forward to onViewClicked. Those three
 * views are also kept in private fields so unbind can detach their listeners. unbind clears the
 * target and every bound field, and it can run only once.
 */
package lala.nolong.goaway.window.infoPage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lala.nolong.goaway.R;

public class NolongSetPwdActivity_ViewBinding implements Unbinder {
  private NolongSetPwdActivity target;

  private View setpwdBackLayoutView;
  private View setpwdAgreementView;
  private View setpwdBtnView;

  @UiThread
  public NolongSetPwdActivity_ViewBinding(NolongSetPwdActivity target) {
    // With no explicit root, the window's decor view is used, so lookups cover the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NolongSetPwdActivity_ViewBinding(final NolongSetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent. The description string only serves to name the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.setpwd_back_layout, "field 'setpwdBackLayout' and method 'onViewClicked'");
    target.setpwdBackLayout = Utils.castView(view, R.id.setpwd_back_layout, "field 'setpwdBackLayout'", RelativeLayout.class);
    setpwdBackLayoutView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives right after another,
    // before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four fields are only assigned. They get no listener, so unbind needs no saved view for
    // them.
    target.setpwdFirstpwd = Utils.findRequiredViewAsType(source, R.id.setpwd_firstpwd, "field 'setpwdFirstpwd'", EditText.class);
    target.setpwdSecondpwd = Utils.findRequiredViewAsType(source, R.id.setpwd_secondpwd, "field 'setpwdSecondpwd'", EditText.class);
    target.setpwdPwdhint = Utils.findRequiredViewAsType(source, R.id.setpwd_pwdhint, "field 'setpwdPwdhint'", TextView.class);
    target.setpwdCheckbox = Utils.findRequiredViewAsType(source, R.id.setpwd_checkbox, "field 'setpwdCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.setpwd_agreement, "field 'setpwdAgreement' and method 'onViewClicked'");
    target.setpwdAgreement = Utils.castView(view, R.id.setpwd_agreement, "field 'setpwdAgreement'", TextView.class);
    setpwdAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.borrowBiglayout = Utils.findRequiredViewAsType(source, R.id.borrow_biglayout, "field 'borrowBiglayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.setpwd_btn, "field 'setpwdBtn' and method 'onViewClicked'");
    target.setpwdBtn = Utils.castView(view, R.id.setpwd_btn, "field 'setpwdBtn'", TextView.class);
    setpwdBtnView = view;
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
    NolongSetPwdActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setpwdBackLayout = null;
    target.setpwdFirstpwd = null;
    target.setpwdSecondpwd = null;
    target.setpwdPwdhint = null;
    target.setpwdCheckbox = null;
    target.setpwdAgreement = null;
    target.borrowBiglayout = null;
    target.setpwdBtn = null;

    // Removing the listeners drops their references to the activity, so the views no longer hold
    // it.
    setpwdBackLayoutView.setOnClickListener(null);
    setpwdBackLayoutView = null;
    setpwdAgreementView.setOnClickListener(null);
    setpwdAgreementView = null;
    setpwdBtnView.setOnClickListener(null);
    setpwdBtnView = null;
  }
}
