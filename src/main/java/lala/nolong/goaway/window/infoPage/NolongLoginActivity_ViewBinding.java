/*
 * Binds the login activity's views. The constructor looks up eight required views in a root view,
 * which is the activity's decor view by default, and casts them into the activity's fields. It
 * also gives four of them debouncing click listeners that forward to onViewClicked. unbind clears
 * those fields and listeners once; a second call throws IllegalStateException.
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

import com.makeramen.roundedimageview.RoundedImageView;

import lala.nolong.goaway.R;

public class NolongLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the "already cleared" check.
   */
  private NolongLoginActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View fastBackLayoutView;

  private View fastLoginPictureCodeView;

  private View fastLoginGetcodeView;

  private View fastLoginCommitView;

  @UiThread
  public NolongLoginActivity_ViewBinding(NolongLoginActivity target) {
    // Without an explicit root, views are searched in the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NolongLoginActivity_ViewBinding(final NolongLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is missing. The description names the
    // field and the method for that message.
    view = Utils.findRequiredView(source, R.id.fast_back_layout, "field 'fastBackLayout' and method 'onViewClicked'");
    target.fastBackLayout = Utils.castView(view, R.id.fast_back_layout, "field 'fastBackLayout'", RelativeLayout.class);
    fastBackLayoutView = view;
    // The debouncing listener suppresses rapid repeat clicks before passing the click on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.fastLoginTop = Utils.findRequiredViewAsType(source, R.id.fast_login_top, "field 'fastLoginTop'", TextView.class);
    target.fastLoginPhoneET = Utils.findRequiredViewAsType(source, R.id.fast_login_phoneET, "field 'fastLoginPhoneET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fast_login_picture_code, "field 'fastLoginPictureCode' and method 'onViewClicked'");
    target.fastLoginPictureCode = Utils.castView(view, R.id.fast_login_picture_code, "field 'fastLoginPictureCode'", RoundedImageView.class);
    fastLoginPictureCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fastLoginPictureValue = Utils.findRequiredViewAsType(source, R.id.fast_login_picture_value, "field 'fastLoginPictureValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fast_login_getcode, "field 'fastLoginGetcode' and method 'onViewClicked'");
    target.fastLoginGetcode = Utils.castView(view, R.id.fast_login_getcode, "field 'fastLoginGetcode'", TextView.class);
    fastLoginGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fastLoginSmsvalue = Utils.findRequiredViewAsType(source, R.id.fast_login_smsvalue, "field 'fastLoginSmsvalue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fast_login_commit, "field 'fastLoginCommit' and method 'onViewClicked'");
    target.fastLoginCommit = Utils.castView(view, R.id.fast_login_commit, "field 'fastLoginCommit'", TextView.class);
    fastLoginCommitView = view;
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
    NolongLoginActivity target = this.target;
    // Rejects a second unbind instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.fastBackLayout = null;
    target.fastLoginTop = null;
    target.fastLoginPhoneET = null;
    target.fastLoginPictureCode = null;
    target.fastLoginPictureValue = null;
    target.fastLoginGetcode = null;
    target.fastLoginSmsvalue = null;
    target.fastLoginCommit = null;

    // Removing the listeners stops clicks from reaching the activity after unbinding.
    fastBackLayoutView.setOnClickListener(null);
    fastBackLayoutView = null;
    fastLoginPictureCodeView.setOnClickListener(null);
    fastLoginPictureCodeView = null;
    fastLoginGetcodeView.setOnClickListener(null);
    fastLoginGetcodeView = null;
    fastLoginCommitView.setOnClickListener(null);
    fastLoginCommitView = null;
  }
}
