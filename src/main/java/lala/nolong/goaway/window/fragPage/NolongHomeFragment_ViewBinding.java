/*
 * Connects the views of a home-screen layout to fields of NolongHomeFragment and sends clicks on
 * seven of them to the fragment's single onViewClicked handler. The constructor searches the given
 * root view for each resource id, casts the match to the declared widget type and stores it in the
 * fragment. Each of the seven clickable views is also kept in a private field here, so that unbind
 * can later detach its listener. unbind must follow the constructor exactly once: it clears every
 * fragment field and listener, and a second call throws.
 */
package lala.nolong.goaway.window.fragPage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lala.nolong.goaway.R;
import lala.nolong.goaway.custom.DragFloatActionButton;
import lala.nolong.goaway.custom.MyGridView;
import lala.nolong.goaway.custom.banner.ConvenientBanner;

public class NolongHomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private NolongHomeFragment target;

  /**
   * Kept as a plain View, not in its widget type, because unbind needs it only to remove the
   * listener, and unbind has already cleared the fragment's own reference by that point.
   */
  private View homeCustomerServiceView;

  private View homeMessageView;

  private View borrowStatusBtnView;

  private View seeMoreTopView;

  private View closeLoanView;

  private View suspendButtonView;

  private View seeMoreButtomView;

  /**
   * Runs on the UI thread; source is the inflated root that every lookup below searches, so every
   * id must be present in that view tree.
   */
  @UiThread
  public NolongHomeFragment_ViewBinding(final NolongHomeFragment target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target, so the one lookup serves both
    // the cast and the listener.
    View view;
    // ButterKnife's findRequiredViewAsType throws IllegalStateException when the id is missing or
    // the view has another type, and puts the quoted description in the message.
    target.homeLayout = Utils.findRequiredViewAsType(source, R.id.home_layout, "field 'homeLayout'", RelativeLayout.class);
    // Found as a plain View first, then cast separately, because the uncast view is also what gets
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.home_customer_service, "field 'homeCustomerService' and method 'onViewClicked'");
    target.homeCustomerService = Utils.castView(view, R.id.home_customer_service, "field 'homeCustomerService'", ImageView.class);
    homeCustomerServiceView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one's
    // re-enable has run, which stops double taps from firing the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener in this constructor calls the same method, so onViewClicked must tell the
        // sources apart by the clickedView it receives.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_message, "field 'homeMessage' and method 'onViewClicked'");
    target.homeMessage = Utils.castView(view, R.id.home_message, "field 'homeMessage'", ImageView.class);
    homeMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The views from here to the status button only get fields and no listener, so they keep no
    // private reference here.
    target.yrzLayout = Utils.findRequiredViewAsType(source, R.id.borrow_yrz_layout, "field 'yrzLayout'", RelativeLayout.class);
    target.borrowDfkdshImg = Utils.findRequiredViewAsType(source, R.id.borrow_dfkdsh_img, "field 'borrowDfkdshImg'", ImageView.class);
    target.borrowDfkdshTe = Utils.findRequiredViewAsType(source, R.id.borrow_dfkdsh_te, "field 'borrowDfkdshTe'", TextView.class);
    target.borrowName = Utils.findRequiredViewAsType(source, R.id.borrowName, "field 'borrowName'", TextView.class);
    target.dfkLayout = Utils.findRequiredViewAsType(source, R.id.borrow_dfk_layout, "field 'dfkLayout'", LinearLayout.class);
    target.rdjLayout = Utils.findRequiredViewAsType(source, R.id.borrow_rzzdongjz_layout, "field 'rdjLayout'", LinearLayout.class);
    target.rdjTe = Utils.findRequiredViewAsType(source, R.id.borrow_rzzdongjz_te, "field 'rdjTe'", TextView.class);
    target.superYuqiYhrq = Utils.findRequiredViewAsType(source, R.id.super_yuqi_yhrq, "field 'superYuqiYhrq'", TextView.class);
    target.superYuqiMoney = Utils.findRequiredViewAsType(source, R.id.super_yuqi_money, "field 'superYuqiMoney'", TextView.class);
    target.superYuqiLixi = Utils.findRequiredViewAsType(source, R.id.super_yuqi_lixi, "field 'superYuqiLixi'", TextView.class);
    target.superYuqiYqday = Utils.findRequiredViewAsType(source, R.id.super_yuqi_yqday, "field 'superYuqiYqday'", TextView.class);
    target.yuqiLayout = Utils.findRequiredViewAsType(source, R.id.borrow_yuqi_layout, "field 'yuqiLayout'", LinearLayout.class);
    target.dhyLayout = Utils.findRequiredViewAsType(source, R.id.borrow_dhy_layout, "field 'dhyLayout'", RelativeLayout.class);
    target.borrowHkzHkrq = Utils.findRequiredViewAsType(source, R.id.borrow_hkz_hkrq, "field 'borrowHkzHkrq'", TextView.class);
    target.borrowHkzMoney = Utils.findRequiredViewAsType(source, R.id.borrow_hkz_money, "field 'borrowHkzMoney'", TextView.class);
    target.borrowHkzHkr = Utils.findRequiredViewAsType(source, R.id.borrow_hkz_hkr, "field 'borrowHkzHkr'", TextView.class);
    target.hkrlayout = Utils.findRequiredViewAsType(source, R.id.borrow_hkz_hkrlayout, "field 'hkrlayout'", LinearLayout.class);
    target.borrowHkzHkrTag = Utils.findRequiredViewAsType(source, R.id.borrow_hkz_hkrTag, "field 'borrowHkzHkrTag'", TextView.class);
    target.hkzLayout = Utils.findRequiredViewAsType(source, R.id.borrow_hkz_layout, "field 'hkzLayout'", LinearLayout.class);
    // The status button is looked up after the layouts and texts above it, but each lookup is
    // independent, so the order has no effect on the result.
    view = Utils.findRequiredView(source, R.id.borrow_statusbtn, "field 'borrowStatusBtn' and method 'onViewClicked'");
    target.borrowStatusBtn = Utils.castView(view, R.id.borrow_statusbtn, "field 'borrowStatusBtn'", TextView.class);
    borrowStatusBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.borrowLv = Utils.findRequiredViewAsType(source, R.id.borrow_yrz_lv, "field 'borrowLv'", RecyclerView.class);
    // Both banners use the project's ConvenientBanner type; if the view at that id is another
    // class, the cast fails at bind time rather than later.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.loanBanner = Utils.findRequiredViewAsType(source, R.id.loan_banner, "field 'loanBanner'", ConvenientBanner.class);
    view = Utils.findRequiredView(source, R.id.see_more_top, "field 'seeMoreTop' and method 'onViewClicked'");
    target.seeMoreTop = Utils.castView(view, R.id.see_more_top, "field 'seeMoreTop'", TextView.class);
    seeMoreTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.hotRl = Utils.findRequiredViewAsType(source, R.id.hot_rl, "field 'hotRl'", RelativeLayout.class);
    // The id's view is cast to MyGridView, so the layout must declare that custom class for this
    // id.
    target.loanListview = Utils.findRequiredViewAsType(source, R.id.loan_listview, "field 'loanListview'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.close_loan, "field 'closeLoan' and method 'onViewClicked'");
    target.closeLoan = Utils.castView(view, R.id.close_loan, "field 'closeLoan'", ImageView.class);
    closeLoanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.loanRl = Utils.findRequiredViewAsType(source, R.id.loan_rl, "field 'loanRl'", RelativeLayout.class);
    target.borrowDhyLin = Utils.findRequiredViewAsType(source, R.id.borrow_dhy_lin, "field 'borrowDhyLin'", LinearLayout.class);
    target.homeRl = Utils.findRequiredViewAsType(source, R.id.home_rl, "field 'homeRl'", LinearLayout.class);
    // The draggable button receives a normal click listener; setting it here replaces any listener
    // that DragFloatActionButton set on itself before binding.
    view = Utils.findRequiredView(source, R.id.suspend_button, "field 'suspendButton' and method 'onViewClicked'");
    target.suspendButton = Utils.castView(view, R.id.suspend_button, "field 'suspendButton'", DragFloatActionButton.class);
    suspendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The last clickable view; it is wired the same way as the others, with its own reference
    // saved for unbind.
    view = Utils.findRequiredView(source, R.id.see_more_buttom, "field 'seeMoreButtom' and method 'onViewClicked'");
    target.seeMoreButtom = Utils.castView(view, R.id.see_more_buttom, "field 'seeMoreButtom'", TextView.class);
    seeMoreButtomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NolongHomeFragment target = this.target;
    // The null check makes a second unbind fail loudly instead of calling setOnClickListener on
    // the saved views, which are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so if a later step throws, a retry still reports the bindings as
    // cleared.
    this.target = null;

    // Nulling each bound field lets the fragment outlive its view hierarchy without holding the
    // old views; any use of these fields after unbind sees null.
    target.homeLayout = null;
    target.homeCustomerService = null;
    target.homeMessage = null;
    target.yrzLayout = null;
    target.borrowDfkdshImg = null;
    target.borrowDfkdshTe = null;
    target.borrowName = null;
    target.dfkLayout = null;
    target.rdjLayout = null;
    target.rdjTe = null;
    target.superYuqiYhrq = null;
    target.superYuqiMoney = null;
    target.superYuqiLixi = null;
    target.superYuqiYqday = null;
    target.yuqiLayout = null;
    target.dhyLayout = null;
    target.borrowHkzHkrq = null;
    target.borrowHkzMoney = null;
    target.borrowHkzHkr = null;
    target.hkrlayout = null;
    target.borrowHkzHkrTag = null;
    target.hkzLayout = null;
    target.borrowStatusBtn = null;
    target.borrowLv = null;
    target.banner = null;
    target.loanBanner = null;
    target.seeMoreTop = null;
    target.hotRl = null;
    target.loanListview = null;
    target.closeLoan = null;
    target.loanRl = null;
    target.borrowDhyLin = null;
    target.homeRl = null;
    target.suspendButton = null;
    target.seeMoreButtom = null;

    // Each anonymous listener captures the fragment, so removing it breaks the link from the view
    // back to the fragment before the saved reference is dropped.
    homeCustomerServiceView.setOnClickListener(null);
    homeCustomerServiceView = null;
    homeMessageView.setOnClickListener(null);
    homeMessageView = null;
    borrowStatusBtnView.setOnClickListener(null);
    borrowStatusBtnView = null;
    seeMoreTopView.setOnClickListener(null);
    seeMoreTopView = null;
    closeLoanView.setOnClickListener(null);
    closeLoanView = null;
    suspendButtonView.setOnClickListener(null);
    suspendButtonView = null;
    seeMoreButtomView.setOnClickListener(null);
    seeMoreButtomView = null;
  }
}
