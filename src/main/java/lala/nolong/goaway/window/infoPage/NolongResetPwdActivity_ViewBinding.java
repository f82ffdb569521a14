/*
 * Connects NolongResetPwdActivity's view fields and click handling. The two-argument constructor
 * looks up each id under the given root view, casts the result to the field's type and stores it
 * in the activity. It also gives the back layout, the confirm button and the forgot-password text
 * a DebouncingOnClickListener that forwards to onViewClicked. The one-argument constructor uses
 * the window's decor view as the root, and unbind clears the fields and listeners once; a second
 * call throws.
 */
package lala.nolong.goaway.window.infoPage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lala.nolong.goaway.R;

public class NolongResetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind, and is null afterwards; unbind uses that
   * null to detect a repeated call.
   */
  private NolongResetPwdActivity target;

  /**
   * The three clickable views are kept only so that unbind can detach their listeners.
   */
  private View setpwdBackLayoutView;
  private View resetpwdBtnView;
  private View resetpwdForgetpwdView;

  @UiThread
  public NolongResetPwdActivity_ViewBinding(NolongResetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NolongResetPwdActivity_ViewBinding(final NolongResetPwdActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here, and the description string names both the field and the handler in
    // the resulting error.
    view = Utils.findRequiredView(source, R.id.setpwd_back_layout, "field 'setpwdBackLayout' and method 'onViewClicked'");
    target.setpwdBackLayout = Utils.castView(view, R.id.setpwd_back_layout, "field 'setpwdBackLayout'", RelativeLayout.class);
    setpwdBackLayoutView = view;
    // The debouncing listener drops a click that follows another too closely, then passes the view
    // to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are looked up and cast in a single step.
    target.setpwdTitle = Utils.findRequiredViewAsType(source, R.id.setpwd_title, "field 'setpwdTitle'", TextView.class);
    target.resetpwdPwd = Utils.findRequiredViewAsType(source, R.id.resetpwd_pwd, "field 'resetpwdPwd'", EditText.class);
    target.resetpwdFirstpwd = Utils.findRequiredViewAsType(source, R.id.resetpwd_firstpwd, "field 'resetpwdFirstpwd'", EditText.class);
    target.resetpwdSecondpwd = Utils.findRequiredViewAsType(source, R.id.resetpwd_secondpwd, "field 'resetpwdSecondpwd'", EditText.class);
    target.resetpwdPwdhint = Utils.findRequiredViewAsType(source, R.id.resetpwd_pwdhint, "field 'resetpwdPwdhint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.resetpwd_btn, "field 'resetpwdBtn' and method 'onViewClicked'");
    target.resetpwdBtn = Utils.castView(view, R.id.resetpwd_btn, "field 'resetpwdBtn'", TextView.class);
    resetpwdBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resetpwd_forgetpwd, "field 'resetpwdForgetpwd' and method 'onViewClicked'");
    target.resetpwdForgetpwd = Utils.castView(view, R.id.resetpwd_forgetpwd, "field 'resetpwdForgetpwd'", TextView.class);
    resetpwdForgetpwdView = view;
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
    NolongResetPwdActivity target = this.target;
    // Clearing the target first makes a second unbind fail with this exception instead of writing
    // to views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setpwdBackLayout = null;
    target.setpwdTitle = null;
    target.resetpwdPwd = null;
    target.resetpwdFirstpwd = null;
    target.resetpwdSecondpwd = null;
    target.resetpwdPwdhint = null;
    target.resetpwdBtn = null;
    target.resetpwdForgetpwd = null;

    // Each listener captures the final target, so removing it drops the view's last reference to
    // the activity through this binding.
    setpwdBackLayoutView.setOnClickListener(null);
    setpwdBackLayoutView = null;
    resetpwdBtnView.setOnClickListener(null);
    resetpwdBtnView = null;
    resetpwdForgetpwdView.setOnClickListener(null);
    resetpwdForgetpwdView = null;
  }
}
