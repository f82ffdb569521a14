/*
 * Binds the views of NolongCPInfoActivity's product screen by id into its fields and sends clicks
 * on six of them to its single onViewClicked method. For each field, the constructor does a
 * required lookup and then a type check. For a clickable view it also stores the view in a private
 * field and attaches a debouncing listener. The one-argument constructor searches the activity's
 * decor view; the two-argument form lets a caller supply a different root. unbind reverses all of
 * this once: it drops the target, nulls every bound field and removes each stored listener, and a
 * second call throws.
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

public class NolongCPInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null by unbind, and unbind checks for that null to refuse a
   * second call.
   */
  private NolongCPInfoActivity target;

  /**
   * Each View field here holds one clickable view, so unbind can clear its listener; views without
   * a handler get no such field.
   */
  private View viewJkmoney;

  private View viewJkqx;

  private View viewApplyfor;

  private View viewBackLayout;

  private View viewStatusbtn;

  private View viewLook;

  @UiThread
  public NolongCPInfoActivity_ViewBinding(NolongCPInfoActivity target) {
    // The decor view spans the whole window, so title-bar views and content views are found
    // through the same root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NolongCPInfoActivity_ViewBinding(final NolongCPInfoActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an IllegalStateException quoting this description if product_jkmoney
    // is missing, and castView fails the same way if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.product_jkmoney, "field 'productJkmoney' and method 'onViewClicked'");
    target.productJkmoney = Utils.castView(view, R.id.product_jkmoney, "field 'productJkmoney'", TextView.class);
    viewJkmoney = view;
    // Every listener forwards to the same onViewClicked, so that method must dispatch on the
    // view's id; the debouncing base class drops a click that arrives while another is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_jkqx, "field 'productJkqx' and method 'onViewClicked'");
    target.productJkqx = Utils.castView(view, R.id.product_jkqx, "field 'productJkqx'", TextView.class);
    viewJkqx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cash_product_applyfor, "field 'cashProductApplyfor' and method 'onViewClicked'");
    target.cashProductApplyfor = Utils.castView(view, R.id.cash_product_applyfor, "field 'cashProductApplyfor'", TextView.class);
    viewApplyfor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_back_layout, "field 'commonBackLayout' and method 'onViewClicked'");
    // The back target is the whole RelativeLayout, not only its image, so a tap anywhere in that
    // area reaches onViewClicked.
    target.commonBackLayout = Utils.castView(view, R.id.common_back_layout, "field 'commonBackLayout'", RelativeLayout.class);
    viewBackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views are fetched and type-checked in one findRequiredViewAsType call; the
    // description string is used only in the failure message.
    target.commonScreening = Utils.findRequiredViewAsType(source, R.id.common_screening, "field 'commonScreening'", LinearLayout.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.productJklayout = Utils.findRequiredViewAsType(source, R.id.product_jklayout, "field 'productJklayout'", LinearLayout.class);
    target.productStatusImg = Utils.findRequiredViewAsType(source, R.id.product_statusImg, "field 'productStatusImg'", ImageView.class);
    target.productStatuContent = Utils.findRequiredViewAsType(source, R.id.product_statuContent, "field 'productStatuContent'", TextView.class);
    // The status button is the fifth clickable view, bound after the status image and text it sits
    // with.
    view = Utils.findRequiredView(source, R.id.product_statusbtn, "field 'productStatusbtn' and method 'onViewClicked'");
    target.productStatusbtn = Utils.castView(view, R.id.product_statusbtn, "field 'productStatusbtn'", TextView.class);
    viewStatusbtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cashProductStatuslayout = Utils.findRequiredViewAsType(source, R.id.cash_product_statuslayout, "field 'cashProductStatuslayout'", LinearLayout.class);
    target.productShoukuan = Utils.findRequiredViewAsType(source, R.id.product_shoukuan, "field 'productShoukuan'", TextView.class);
    target.productHuankuan = Utils.findRequiredViewAsType(source, R.id.product_huankuan, "field 'productHuankuan'", TextView.class);
    // The field name isActivityHuanKuan differs from the pattern of its id,
    // product_isactivityhuankuan; the lookup goes by the id, and the quoted name only appears in
    // error messages.
    target.isActivityHuanKuan = Utils.findRequiredViewAsType(source, R.id.product_isactivityhuankuan, "field 'isActivityHuanKuan'", TextView.class);
    target.productIsactivity = Utils.findRequiredViewAsType(source, R.id.product_isactivity, "field 'productIsactivity'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.common_title_lin, "field 'titleLayout'", LinearLayout.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'backImg'", ImageView.class);
    // common_look is a LinearLayout, so the whole row, not a single child, receives the click.
    view = Utils.findRequiredView(source, R.id.common_look, "field 'commonLook' and method 'onViewClicked'");
    target.commonLook = Utils.castView(view, R.id.common_look, "field 'commonLook'", LinearLayout.class);
    viewLook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonRightImg = Utils.findRequiredViewAsType(source, R.id.common_right_img, "field 'commonRightImg'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.common_right_text, "field 'rightText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NolongCPInfoActivity target = this.target;
    // The reference is read into a local and then nulled before the fields are cleared, so a call
    // that re-enters or repeats fails here rather than part-way through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is nulled, 20 in all, so the activity no longer holds
    // views after unbind.
    target.productJkmoney = null;
    target.productJkqx = null;
    target.cashProductApplyfor = null;
    target.commonBackLayout = null;
    target.commonScreening = null;
    target.commonTitle = null;
    target.productJklayout = null;
    target.productStatusImg = null;
    target.productStatuContent = null;
    target.productStatusbtn = null;
    target.cashProductStatuslayout = null;
    target.productShoukuan = null;
    target.productHuankuan = null;
    target.isActivityHuanKuan = null;
    target.productIsactivity = null;
    target.titleLayout = null;
    target.backImg = null;
    target.commonLook = null;
    target.commonRightImg = null;
    target.rightText = null;

    // The six stored views are detached in binding order; each one needs a non-null field, which
    // only holds between construction and the first unbind.
    viewJkmoney.setOnClickListener(null);
    viewJkmoney = null;
    viewJkqx.setOnClickListener(null);
    viewJkqx = null;
    viewApplyfor.setOnClickListener(null);
    viewApplyfor = null;
    viewBackLayout.setOnClickListener(null);
    viewBackLayout = null;
    viewStatusbtn.setOnClickListener(null);
    viewStatusbtn = null;
    viewLook.setOnClickListener(null);
    viewLook = null;
  }
}
