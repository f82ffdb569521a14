/*
 * Binds NolongReptileListActivity's back button, title bar, upload button, tips, operator title
 * and grid from a root view into the activity's fields. It routes clicks on the back button and
 * the upload button to the activity's onViewClicked, which tells them apart by view id. Both
 * clickable views are kept in fields so that unbind can remove their listeners. unbind throws if
 * it is called a second time.
 */
package lala.nolong.goaway.window.infoPage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lala.nolong.goaway.R;
import lala.nolong.goaway.custom.MyGridView;

public class NolongReptileListActivity_ViewBinding implements Unbinder {
  private NolongReptileListActivity target;

  /**
   * Held only so unbind can clear the listener set on the back button.
   */
  private View authenticationTitleBackView;

  /**
   * Held only so unbind can clear the listener set on the upload button.
   */
  private View authenticationUploadBtnView;

  @UiThread
  public NolongReptileListActivity_ViewBinding(NolongReptileListActivity target) {
    // Views are looked up under the decor view, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NolongReptileListActivity_ViewBinding(final NolongReptileListActivity target, View source) {
    this.target = target;

    View view;
    // The view is both a bound field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.authentication_title_back, "field 'authenticationTitleBack' and method 'onViewClicked'");
    target.authenticationTitleBack = Utils.castView(view, R.id.authentication_title_back, "field 'authenticationTitleBack'", ImageButton.class);
    authenticationTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.authenticationTitle = Utils.findRequiredViewAsType(source, R.id.authentication_title, "field 'authenticationTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.authentication_upload_btn, "field 'authenticationUploadBtn' and method 'onViewClicked'");
    target.authenticationUploadBtn = Utils.castView(view, R.id.authentication_upload_btn, "field 'authenticationUploadBtn'", TextView.class);
    authenticationUploadBtnView = view;
    // Clicks are debounced here, and onViewClicked then applies its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.authenticationUploadTips = Utils.findRequiredViewAsType(source, R.id.authentication_upload_tips, "field 'authenticationUploadTips'", TextView.class);
    target.authenticationUploadOperatorTitle = Utils.findRequiredViewAsType(source, R.id.authentication_upload_operator_title, "field 'authenticationUploadOperatorTitle'", TextView.class);
    target.spilderRequiredGv = Utils.findRequiredViewAsType(source, R.id.spilder_required_gv, "field 'spilderRequiredGv'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NolongReptileListActivity target = this.target;
    // A second unbind throws here, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authenticationTitleBack = null;
    target.authenticationTitle = null;
    target.authenticationUploadBtn = null;
    target.authenticationUploadTips = null;
    target.authenticationUploadOperatorTitle = null;
    target.spilderRequiredGv = null;

    // Detaching both listeners drops their references to target, so the views no longer keep the
    // activity reachable.
    authenticationTitleBackView.setOnClickListener(null);
    authenticationTitleBackView = null;
    authenticationUploadBtnView.setOnClickListener(null);
    authenticationUploadBtnView = null;
  }
}
