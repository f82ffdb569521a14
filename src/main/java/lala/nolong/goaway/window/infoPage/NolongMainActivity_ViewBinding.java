/*
 * Binds NolongMainActivity's home layout, two tab views with their labels and a content
 * FrameLayout, and forwards tab taps through debounced listeners to one onViewClicked. unbind()
 * later nulls those fields and detaches both listeners.
 */
package lala.nolong.goaway.window.infoPage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lala.nolong.goaway.R;

/**
 * Binds the bottom tab bar and content frame of NolongMainActivity and sends taps on the two
 * tabs to onViewClicked; unbind() undoes both.
 */
public class NolongMainActivity_ViewBinding implements Unbinder {
  private NolongMainActivity target;

  /**
   * Raw tab handle kept so unbind() can still remove the listener after the activity's fields are
   * already null.
   */
  private View homeProductTabView;

  private View homeCenterTabView;

  @UiThread
  public NolongMainActivity_ViewBinding(NolongMainActivity target) {
    // Lookups start from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is required. A missing view or a wrong widget type throws IllegalStateException
   * partway, with the earlier fields already set.
   */
  @UiThread
  public NolongMainActivity_ViewBinding(final NolongMainActivity target, View source) {
    this.target = target;

    View view;
    // The field name appHomeRe does not follow the id app_home_ll, and it is typed LinearLayout.
    target.appHomeRe = Utils.findRequiredViewAsType(source, R.id.app_home_ll, "field 'appHomeRe'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.home_product_tab, "field 'homeProductTab' and method 'onViewClicked'");
    target.homeProductTab = Utils.castView(view, R.id.home_product_tab, "field 'homeProductTab'", RelativeLayout.class);
    homeProductTabView = view;
    // Captures the activity parameter directly, so the listener outlives this.target being cleared
    // and must be removed in unbind(). Its debounce gate is shared with every other debounced
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeProductText = Utils.findRequiredViewAsType(source, R.id.home_product_text, "field 'homeProductText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_center_tab, "field 'homeCenterTab' and method 'onViewClicked'");
    target.homeCenterTab = Utils.castView(view, R.id.home_center_tab, "field 'homeCenterTab'", RelativeLayout.class);
    homeCenterTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeCenterText = Utils.findRequiredViewAsType(source, R.id.home_center_text, "field 'homeCenterText'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NolongMainActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appHomeRe = null;
    target.homeProductTab = null;
    target.homeProductText = null;
    target.homeCenterTab = null;
    target.homeCenterText = null;
    target.layoutContent = null;

    // Detaching both tab listeners stops a late tap from reaching onViewClicked after the tab
    // fields above are null.
    homeProductTabView.setOnClickListener(null);
    homeProductTabView = null;
    homeCenterTabView.setOnClickListener(null);
    homeCenterTabView = null;
  }
}
