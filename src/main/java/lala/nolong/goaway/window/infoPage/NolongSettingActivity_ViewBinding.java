/*
 * Connects NolongSettingActivity to its layout. Each required view is found by id under the source
 * view, cast to its declared type and stored in the activity's field. The back layout, about-us
 * row, feedback row and logout button get debouncing click listeners that forward to
 * onViewClicked. Those four views are saved in private fields so unbind can detach their
 * listeners. unbind nulls the target and all eight fields, and a second call throws.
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

import lala.nolong.goaway.R;

public class NolongSettingActivity_ViewBinding implements Unbinder {
  private NolongSettingActivity target;

  private View commonBackLayoutView;
  private View settingAblutUsView;
  private View settingYjfkView;
  private View settingLoginoutBtnView;

  @UiThread
  public NolongSettingActivity_ViewBinding(NolongSettingActivity target) {
    // Without an explicit root, the decor view is the search root, so any view in the activity's
    // window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NolongSettingActivity_ViewBinding(final NolongSettingActivity target, View source) {
    this.target = target;

    View view;
    // commonBackImg, commonTitle, commonTitleLin and settingVersionCode are only assigned.
    // initView and initData use them, but they get no click handler.
    target.commonBackImg = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'commonBackImg'", ImageView.class);
    // The description string names both the field and the onViewClicked method, so a missing id
    // reports both in its error.
    view = Utils.findRequiredView(source, R.id.common_back_layout, "field 'commonBackLayout' and method 'onViewClicked'");
    target.commonBackLayout = Utils.castView(view, R.id.common_back_layout, "field 'commonBackLayout'", RelativeLayout.class);
    commonBackLayoutView = view;
    // The debouncing listener drops a click that comes right after another. This keeps a double
    // tap on logout from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonTitleLin = Utils.findRequiredViewAsType(source, R.id.common_title_lin, "field 'commonTitleLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.setting_ablut_us, "field 'settingAblutUs' and method 'onViewClicked'");
    target.settingAblutUs = Utils.castView(view, R.id.setting_ablut_us, "field 'settingAblutUs'", LinearLayout.class);
    settingAblutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.settingVersionCode = Utils.findRequiredViewAsType(source, R.id.setting_versionCode, "field 'settingVersionCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_yjfk, "field 'settingYjfk' and method 'onViewClicked'");
    target.settingYjfk = Utils.castView(view, R.id.setting_yjfk, "field 'settingYjfk'", LinearLayout.class);
    settingYjfkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_loginout_btn, "field 'settingLoginoutBtn' and method 'onViewClicked'");
    target.settingLoginoutBtn = Utils.castView(view, R.id.setting_loginout_btn, "field 'settingLoginoutBtn'", TextView.class);
    settingLoginoutBtnView = view;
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
    NolongSettingActivity target = this.target;
    // Reading target into a local first lets a second unbind be caught here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBackImg = null;
    target.commonBackLayout = null;
    target.commonTitle = null;
    target.commonTitleLin = null;
    target.settingAblutUs = null;
    target.settingVersionCode = null;
    target.settingYjfk = null;
    target.settingLoginoutBtn = null;

    // Each saved view has its listener removed and its reference dropped, so no listener keeps the
    // activity alive after unbind.
    commonBackLayoutView.setOnClickListener(null);
    commonBackLayoutView = null;
    settingAblutUsView.setOnClickListener(null);
    settingAblutUsView = null;
    settingYjfkView.setOnClickListener(null);
    settingYjfkView = null;
    settingLoginoutBtnView.setOnClickListener(null);
    settingLoginoutBtnView = null;
  }
}
