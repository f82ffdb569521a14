/*
 * Binds the views of NolongRepayListActivity from a root view into the activity's fields through
 * Butter Knife helpers, and sends clicks on the back layout to the activity's onViewClicked. The
 * one-argument constructor uses the window's decor view as that root. unbind clears the fields and
 * the click listener, and it can succeed only once.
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

import com.example.mylibrary.view.CustomListView;

import lala.nolong.goaway.R;
import lala.nolong.goaway.custom.refresh.PullRefreshLayout;

public class NolongRepayListActivity_ViewBinding implements Unbinder {
  private NolongRepayListActivity target;

  /**
   * Held only so unbind can detach the click listener set on the back layout.
   */
  private View commonBackLayoutView;

  @UiThread
  public NolongRepayListActivity_ViewBinding(NolongRepayListActivity target) {
    // Views are looked up under the whole decor view, so the activity's content view has to be set
    // before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NolongRepayListActivity_ViewBinding(final NolongRepayListActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleLin = Utils.findRequiredViewAsType(source, R.id.common_title_lin, "field 'commonTitleLin'", LinearLayout.class);
    // The view is both a bound field and a click source, so it is found once and then cast. The
    // description string names both for the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.common_back_layout, "field 'commonBackLayout' and method 'onViewClicked'");
    target.commonBackLayout = Utils.castView(view, R.id.common_back_layout, "field 'commonBackLayout'", RelativeLayout.class);
    commonBackLayoutView = view;
    // Butter Knife's DebouncingOnClickListener filters clicks that come in quick succession, so
    // rapid taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'backImg'", ImageView.class);
    target.cashBorrecordLv = Utils.findRequiredViewAsType(source, R.id.cash_borrecord_lv, "field 'cashBorrecordLv'", CustomListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", PullRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.cash_empty_layout, "field 'emptyLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NolongRepayListActivity target = this.target;
    // A second call fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleLin = null;
    target.commonBackLayout = null;
    target.commonTitle = null;
    target.backImg = null;
    target.cashBorrecordLv = null;
    target.mRefreshLayout = null;
    target.emptyLayout = null;

    // Removing the listener drops the anonymous class's hold on target, so the view no longer
    // keeps the activity reachable.
    commonBackLayoutView.setOnClickListener(null);
    commonBackLayoutView = null;
  }
}
