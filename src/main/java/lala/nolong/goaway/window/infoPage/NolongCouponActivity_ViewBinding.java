/*
 * Binds NolongCouponActivity's header, three tab labels with their underline images, the coupon
 * ListView and the empty-state layout, and sends taps on the back layout and the three tab labels
 * to onViewClicked. Construction finds each view at once. unbind reverses it by nulling the
 * activity fields and detaching the four stored listeners. It must be built after the content view
 * exists and unbound no more than once.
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

public class NolongCouponActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it and uses that to reject a repeat call.
   */
  private NolongCouponActivity target;

  /**
   * The four clickable views are held here so their listeners can be removed after the activity's
   * fields are nulled.
   */
  private View commonBackLayoutView;

  private View couponUnusedView;

  private View couponUsedView;

  private View couponExpiredView;

  @UiThread
  public NolongCouponActivity_ViewBinding(NolongCouponActivity target) {
    // Searches the full decor view, so the ids must be present in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NolongCouponActivity_ViewBinding(final NolongCouponActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws here with the quoted field name, so a layout change
    // to these ids shows up when the screen opens.
    view = Utils.findRequiredView(source, R.id.common_back_layout, "field 'commonBackLayout' and method 'onViewClicked'");
    target.commonBackLayout = Utils.castView(view, R.id.common_back_layout, "field 'commonBackLayout'", RelativeLayout.class);
    commonBackLayoutView = view;
    // Taps go through a debouncing listener, so quick repeat taps on one view reach onViewClicked
    // once rather than starting a request each.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonTitleLin = Utils.findRequiredViewAsType(source, R.id.common_title_lin, "field 'commonTitleLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.coupon_unused, "field 'couponUnused' and method 'onViewClicked'");
    target.couponUnused = Utils.castView(view, R.id.coupon_unused, "field 'couponUnused'", TextView.class);
    couponUnusedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Underline images carry no listener. onViewClicked and clearView only toggle their
    // visibility.
    target.couponUnusedLine = Utils.findRequiredViewAsType(source, R.id.coupon_unused_line, "field 'couponUnusedLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.coupon_used, "field 'couponUsed' and method 'onViewClicked'");
    target.couponUsed = Utils.castView(view, R.id.coupon_used, "field 'couponUsed'", TextView.class);
    couponUsedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.couponUsedLine = Utils.findRequiredViewAsType(source, R.id.coupon_used_line, "field 'couponUsedLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.coupon_expired, "field 'couponExpired' and method 'onViewClicked'");
    target.couponExpired = Utils.castView(view, R.id.coupon_expired, "field 'couponExpired'", TextView.class);
    couponExpiredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.couponExpiredLine = Utils.findRequiredViewAsType(source, R.id.coupon_expired_line, "field 'couponExpiredLine'", ImageView.class);
    // The list view and the empty layout are bound without listeners. The activity switches
    // between them after each list response.
    target.couponLv = Utils.findRequiredViewAsType(source, R.id.coupon_lv, "field 'couponLv'", ListView.class);
    target.couponEmpty = Utils.findRequiredViewAsType(source, R.id.coupon_empty, "field 'couponEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NolongCouponActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBackLayout = null;
    target.commonTitle = null;
    target.commonTitleLin = null;
    target.couponUnused = null;
    target.couponUnusedLine = null;
    target.couponUsed = null;
    target.couponUsedLine = null;
    target.couponExpired = null;
    target.couponExpiredLine = null;
    target.couponLv = null;
    target.couponEmpty = null;

    // The listeners capture the activity, so detaching them stops taps from calling into it after
    // unbinding.
    commonBackLayoutView.setOnClickListener(null);
    commonBackLayoutView = null;
    couponUnusedView.setOnClickListener(null);
    couponUnusedView = null;
    couponUsedView.setOnClickListener(null);
    couponUsedView = null;
    couponExpiredView.setOnClickListener(null);
    couponExpiredView = null;
  }
}
