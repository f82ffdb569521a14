/*
 * Connects NolongCityListActivity's fields to views in its layout and sends taps on the back
 * layout and the four city_list text views (p, d, a, s) to the activity's single onViewClicked
 * handler. The constructor looks up each view once, assigns it to the activity field and keeps its
 * own reference to every clickable view. unbind later nulls the activity fields and detaches those
 * listeners. The binding must be built after the activity's content view is set, because the
 * lookups run at once, and unbind may run only once.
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

public class NolongCityListActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind call is detected.
   */
  private NolongCityListActivity target;

  /**
   * Clickable views are kept apart from the activity fields so unbind can still remove their
   * listeners after clearing the activity's references.
   */
  private View commonBackLayoutView;

  private View cityListPView;

  private View cityListDView;

  private View cityListAView;

  private View cityListSView;

  @UiThread
  public NolongCityListActivity_ViewBinding(NolongCityListActivity target) {
    // Without an explicit root the whole window decor view is searched, so every id below must
    // exist somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NolongCityListActivity_ViewBinding(final NolongCityListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the quoted field when the id is absent or is of
    // another type. A layout edit that drops or retypes a view therefore fails here when the
    // screen opens, not later with a null.
    target.commonBackImg = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'commonBackImg'", ImageView.class);
    // One lookup serves both the field and the click listener. The quoted text names both, so an
    // error shows every binding that depends on this id.
    view = Utils.findRequiredView(source, R.id.common_back_layout, "field 'commonBackLayout' and method 'onViewClicked'");
    target.commonBackLayout = Utils.castView(view, R.id.common_back_layout, "field 'commonBackLayout'", RelativeLayout.class);
    commonBackLayoutView = view;
    // The debouncing listener drops quick repeat taps, so a double tap reaches onViewClicked once.
    // The activity tells the views apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonTitleLin = Utils.findRequiredViewAsType(source, R.id.common_title_lin, "field 'commonTitleLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.city_list_p, "field 'cityListP' and method 'onViewClicked'");
    target.cityListP = Utils.castView(view, R.id.city_list_p, "field 'cityListP'", TextView.class);
    cityListPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_list_d, "field 'cityListD' and method 'onViewClicked'");
    target.cityListD = Utils.castView(view, R.id.city_list_d, "field 'cityListD'", TextView.class);
    cityListDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_list_a, "field 'cityListA' and method 'onViewClicked'");
    target.cityListA = Utils.castView(view, R.id.city_list_a, "field 'cityListA'", TextView.class);
    cityListAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_list_s, "field 'cityListS' and method 'onViewClicked'");
    target.cityListS = Utils.castView(view, R.id.city_list_s, "field 'cityListS'", TextView.class);
    cityListSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four image views and the list view get no listener, so unbind keeps no separate
    // reference for them.
    target.cityListImgOne = Utils.findRequiredViewAsType(source, R.id.city_list_img_one, "field 'cityListImgOne'", ImageView.class);
    target.cityListImgTwo = Utils.findRequiredViewAsType(source, R.id.city_list_img_two, "field 'cityListImgTwo'", ImageView.class);
    target.cityListImgThree = Utils.findRequiredViewAsType(source, R.id.city_list_img_three, "field 'cityListImgThree'", ImageView.class);
    target.cityListImgFour = Utils.findRequiredViewAsType(source, R.id.city_list_img_four, "field 'cityListImgFour'", ImageView.class);
    target.cityListview = Utils.findRequiredViewAsType(source, R.id.city_listview, "field 'cityListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NolongCityListActivity target = this.target;
    // Checking and then clearing target first makes any second call throw instead of repeating the
    // teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBackImg = null;
    target.commonBackLayout = null;
    target.commonTitle = null;
    target.commonTitleLin = null;
    target.cityListP = null;
    target.cityListD = null;
    target.cityListA = null;
    target.cityListS = null;
    target.cityListImgOne = null;
    target.cityListImgTwo = null;
    target.cityListImgThree = null;
    target.cityListImgFour = null;
    target.cityListview = null;

    // The anonymous listeners capture the activity, so removing them stops taps from calling into
    // it after unbinding.
    commonBackLayoutView.setOnClickListener(null);
    commonBackLayoutView = null;
    cityListPView.setOnClickListener(null);
    cityListPView = null;
    cityListDView.setOnClickListener(null);
    cityListDView = null;
    cityListAView.setOnClickListener(null);
    cityListAView = null;
    cityListSView.setOnClickListener(null);
    cityListSView = null;
  }
}
