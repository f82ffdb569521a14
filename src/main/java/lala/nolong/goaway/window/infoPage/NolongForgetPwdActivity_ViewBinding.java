/*
 * Looks up the password-reset screen's views under a root view, stores them in the given
 * activity's fields and routes four of them to the activity's onViewClicked handler. The
 * constructor must run on the UI thread after the layout is inflated, because every lookup is
 * required and a missing id or wrong view type fails at once. unbind reverses the work: it nulls
 * the activity's fields, then detaches the four click listeners through references this object
 * keeps for itself.
 */
package lala.nolong.goaway.window.infoPage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import lala.nolong.goaway.R;

public class NolongForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this object fills; unbind sets it back to null, and that null is how a
   * second unbind is detected.
   */
  private NolongForgetPwdActivity target;

  /**
   * The four clickable views are held here as well as on the activity, so unbind can still reach
   * them after the activity's fields have been nulled.
   */
  private View forgetBackLayoutView;

  private View forgetPwdPictureCodeView;

  private View forgetPwdGetcodeView;

  private View forgetPwdCommitLoginView;

  @UiThread
  public NolongForgetPwdActivity_ViewBinding(NolongForgetPwdActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole window content of
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NolongForgetPwdActivity_ViewBinding(final NolongForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // The description string only goes into the error raised when the id is absent from the
    // layout, naming both the field and the handler that needed it.
    view = Utils.findRequiredView(source, R.id.forget_back_layout, "field 'forgetBackLayout' and method 'onViewClicked'");
    // castView checks that the found view really is a RelativeLayout before assigning it, so a
    // layout change that swaps the widget type fails here rather than later.
    target.forgetBackLayout = Utils.castView(view, R.id.forget_back_layout, "field 'forgetBackLayout'", RelativeLayout.class);
    forgetBackLayoutView = view;
    // The debouncing listener from the library drops a repeat click that arrives before the
    // previous one has been released, so one quick double tap reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call this same handler with the clicked view, so the activity
        // has to tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.forgetPwdTitle = Utils.findRequiredViewAsType(source, R.id.forget_pwd_title, "field 'forgetPwdTitle'", TextView.class);
    target.forgetPwdTop = Utils.findRequiredViewAsType(source, R.id.forget_pwd_top, "field 'forgetPwdTop'", TextView.class);
    // Bound as a TextView, so the activity field has to be declared as TextView or one of its
    // supertypes for this assignment to compile.
    target.forgetPwdPhoneET = Utils.findRequiredViewAsType(source, R.id.forget_pwd_phoneET, "field 'forgetPwdPhoneET'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forget_pwd_picture_code, "field 'forgetPwdPictureCode' and method 'onViewClicked'");
    target.forgetPwdPictureCode = Utils.castView(view, R.id.forget_pwd_picture_code, "field 'forgetPwdPictureCode'", RoundedImageView.class);
    forgetPwdPictureCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.forgetPwdPictureValue = Utils.findRequiredViewAsType(source, R.id.forget_pwd_picture_value, "field 'forgetPwdPictureValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_pwd_getcode, "field 'forgetPwdGetcode' and method 'onViewClicked'");
    target.forgetPwdGetcode = Utils.castView(view, R.id.forget_pwd_getcode, "field 'forgetPwdGetcode'", TextView.class);
    forgetPwdGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.forgetPwdSmsvalue = Utils.findRequiredViewAsType(source, R.id.forget_pwd_smsvalue, "field 'forgetPwdSmsvalue'", EditText.class);
    target.borrowBiglayout = Utils.findRequiredViewAsType(source, R.id.borrow_biglayout, "field 'borrowBiglayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.forget_pwd_commitLogin, "field 'forgetPwdCommitLogin' and method 'onViewClicked'");
    target.forgetPwdCommitLogin = Utils.castView(view, R.id.forget_pwd_commitLogin, "field 'forgetPwdCommitLogin'", TextView.class);
    forgetPwdCommitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.forgetPutpwdFirst = Utils.findRequiredViewAsType(source, R.id.forget_putpwd_first, "field 'forgetPutpwdFirst'", EditText.class);
    target.forgetPutpwdSecond = Utils.findRequiredViewAsType(source, R.id.forget_putpwd_second, "field 'forgetPutpwdSecond'", EditText.class);
    target.forgetPutpwdFail = Utils.findRequiredViewAsType(source, R.id.forget_putpwd_fail, "field 'forgetPutpwdFail'", TextView.class);
    target.forgetPutpwdLayout = Utils.findRequiredViewAsType(source, R.id.forget_putpwd_layout, "field 'forgetPutpwdLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NolongForgetPwdActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The views themselves stay in the layout; only the activity's references to them are cleared.
    target.forgetBackLayout = null;
    target.forgetPwdTitle = null;
    target.forgetPwdTop = null;
    target.forgetPwdPhoneET = null;
    target.forgetPwdPictureCode = null;
    target.forgetPwdPictureValue = null;
    target.forgetPwdGetcode = null;
    target.forgetPwdSmsvalue = null;
    target.borrowBiglayout = null;
    target.forgetPwdCommitLogin = null;
    target.forgetPutpwdFirst = null;
    target.forgetPutpwdSecond = null;
    target.forgetPutpwdFail = null;
    target.forgetPutpwdLayout = null;

    // Each listener is removed before its reference is dropped; otherwise the view would keep
    // holding the anonymous listener and, through it, the activity.
    forgetBackLayoutView.setOnClickListener(null);
    forgetBackLayoutView = null;
    forgetPwdPictureCodeView.setOnClickListener(null);
    forgetPwdPictureCodeView = null;
    forgetPwdGetcodeView.setOnClickListener(null);
    forgetPwdGetcodeView = null;
    forgetPwdCommitLoginView.setOnClickListener(null);
    forgetPwdCommitLoginView = null;
  }
}
