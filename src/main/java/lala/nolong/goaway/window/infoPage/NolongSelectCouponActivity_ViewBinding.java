/*
 * Connects NolongSelectCouponActivity's views. The two-argument constructor finds each id under
 * the root view, casts it and assigns it to the matching activity field. It also gives the back
 * layout and both tab texts a DebouncingOnClickListener that calls onViewClicked with the clicked
 * view. The one-argument constructor uses the window's decor view as the root, and unbind nulls
 * the fields, detaches the three listeners and throws if called a second time.
 */
package lala.nolong.goaway.window.infoPage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lala.nolong.goaway.R;

public class NolongSelectCouponActivity_ViewBinding implements Unbinder {
  /**
   * Not null from construction until unbind; unbind treats null as a sign that the bindings were
   * already cleared.
   */
  private NolongSelectCouponActivity target;

  /**
   * Only the three clickable views are stored, because unbind must remove their listeners; the
   * other views are reached only through the activity fields.
   */
  private View commonBackLayoutView;
  private View couponCanView;
  private View couponUncanView;

  @UiThread
  public NolongSelectCouponActivity_ViewBinding(NolongSelectCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NolongSelectCouponActivity_ViewBinding(final NolongSelectCouponActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here, with an error message built from the
    // description naming the field and the handler.
    view = Utils.findRequiredView(source, R.id.common_back_layout, "field 'commonBackLayout' and method 'onViewClicked'");
    target.commonBackLayout = Utils.castView(view, R.id.common_back_layout, "field 'commonBackLayout'", RelativeLayout.class);
    commonBackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonTitleLin = Utils.findRequiredViewAsType(source, R.id.common_title_lin, "field 'commonTitleLin'", LinearLayout.class);
    // Each lookup is independent and searches the same source, so the order of these assignments
    // has no effect.
    target.couponEmpty = Utils.findRequiredViewAsType(source, R.id.coupon_empty, "field 'couponEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.coupon_can, "field 'couponCan' and method 'onViewClicked'");
    target.couponCan = Utils.castView(view, R.id.coupon_can, "field 'couponCan'", TextView.class);
    couponCanView = view;
    // The listener captures the final target, so the view keeps the activity referenced until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.couponCanLine = Utils.findRequiredViewAsType(source, R.id.coupon_can_line, "field 'couponCanLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.coupon_uncan, "field 'couponUncan' and method 'onViewClicked'");
    target.couponUncan = Utils.castView(view, R.id.coupon_uncan, "field 'couponUncan'", TextView.class);
    couponUncanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.couponUncanLine = Utils.findRequiredViewAsType(source, R.id.coupon_uncan_line, "field 'couponUncanLine'", ImageView.class);
    target.selectcouponLv = Utils.findRequiredViewAsType(source, R.id.selectcoupon_lv, "field 'selectcouponLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NolongSelectCouponActivity target = this.target;
    // A repeated call finds target already null and throws instead of clearing fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBackLayout = null;
    target.commonTitle = null;
    target.commonTitleLin = null;
    target.couponEmpty = null;
    target.couponCan = null;
    target.couponCanLine = null;
    target.couponUncan = null;
    target.couponUncanLine = null;
    target.selectcouponLv = null;

    // The stored view references make it possible to remove the listeners even though the
    // activity's fields have just been set to null.
    commonBackLayoutView.setOnClickListener(null);
    commonBackLayoutView = null;
    couponCanView.setOnClickListener(null);
    couponCanView = null;
    couponUncanView.setOnClickListener(null);
    couponUncanView = null;
  }
}
