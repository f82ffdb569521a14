/*
 * Looks up every view the loan detail screen needs in one constructor pass and writes each into a
 * field of the activity. It wires six tappable views so each tap goes through a debouncing
 * listener to the activity's single onViewClicked handler. The activity creates the binding after
 * its layout is set and calls unbind() once when done. unbind() nulls the same fields and detaches
 * the six listeners it kept. Every lookup is required, so the layout must contain all the ids
 * below at the same time, each with the widget type asked for.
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

/**
 * Binds the order-detail views of NolongLoanInfoActivity (one panel per order status) and sends
 * taps on back, the repay buttons, the coupon row and the rate link to onViewClicked.
 */
public class NolongLoanInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is non-null from construction until unbind()
   * clears it, and that null is what marks the binding as spent.
   */
  private NolongLoanInfoActivity target;

  /**
   * Raw view kept only so unbind() can remove the click listener set on it. The same holds for the
   * other five View fields below, one per tappable view.
   */
  private View commonBackLayoutView;

  /**
   * unbind() removes listeners through these handles, not through the activity's fields, because
   * it nulls the activity's fields before it reaches that step.
   */
  private View loanRecordDhkBtnView;

  private View loanRecordCouponView;

  private View commonLookView;

  private View loanRecordWuyuqiBtnView;

  private View loanRecordYiyuqiBtnView;

  /**
   * Convenience constructor for an activity. It binds against the window's whole decor tree rather
   * than a chosen root, and like the other constructor it is marked for the UI thread.
   */
  @UiThread
  public NolongLoanInfoActivity_ViewBinding(NolongLoanInfoActivity target) {
    // Lookups start from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Main constructor, where source is the root searched for every id. Lookups run in a fixed
   * order, and the first missing id or wrong widget type throws IllegalStateException from Utils.
   * The fields and listeners set before that point stay in place, and no unbind is possible
   * because the caller never receives the binding object.
   */
  @UiThread
  public NolongLoanInfoActivity_ViewBinding(final NolongLoanInfoActivity target, View source) {
    // Stored for unbind(). The listeners below capture the constructor parameter rather than this
    // field.
    this.target = target;

    // Scratch variable reused for the raw views of the six tappable widgets, which need both a
    // typed field and an untyped handle.
    View view;
    // The description string only feeds the exception message when common_back_layout is absent.
    // It names both the field and the handler, so the failure points at this binding.
    view = Utils.findRequiredView(source, R.id.common_back_layout, "field 'commonBackLayout' and method 'onViewClicked'");
    // Casting apart from the lookup keeps the raw view in hand for the listener. A view that is
    // not a RelativeLayout throws IllegalStateException here.
    target.commonBackLayout = Utils.castView(view, R.id.common_back_layout, "field 'commonBackLayout'", RelativeLayout.class);
    commonBackLayoutView = view;
    // The listener captures the final target parameter, not this.target, so it keeps calling the
    // activity even after unbind() clears the field; that is why unbind() must detach it. The
    // debouncing base class drops further taps until its posted re-enable runs on the main thread.
    // That gate is shared by all such listeners, so two rapid taps on different buttons yield one
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked receives the tapped view, so the activity can tell the six sources apart
        // only by that view. All six listeners funnel into this one method.
        target.onViewClicked(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which does the lookup and the cast in one
    // call. No raw handle is kept because nothing has to be detached later.
    target.loanrecordDate = Utils.findRequiredViewAsType(source, R.id.loan_record_date, "field 'loanrecordDate'", TextView.class);
    target.loanRecordMeney = Utils.findRequiredViewAsType(source, R.id.loan_record_meney, "field 'loanRecordMeney'", TextView.class);
    target.loanRecordStatusTe = Utils.findRequiredViewAsType(source, R.id.loan_record_statusTe, "field 'loanRecordStatusTe'", TextView.class);
    // The ids from here on come in groups that share a prefix after loan_record_: dfk, dhk,
    // yiyuqi, dsh, shfail, yhkyyuqi, yhkwuyuqi and wuyuqi. Each group's value views are followed
    // by that group's LinearLayout. All groups are bound at once, whatever state the screen later
    // shows.
    target.loanRecordDfkDzmoney = Utils.findRequiredViewAsType(source, R.id.loan_record_dfk_dzmoney, "field 'loanRecordDfkDzmoney'", TextView.class);
    target.loanRecordDfkYingguaimoney = Utils.findRequiredViewAsType(source, R.id.loan_record_dfk_yingguaimoney, "field 'loanRecordDfkYingguaimoney'", TextView.class);
    target.loanRecordDfkTime = Utils.findRequiredViewAsType(source, R.id.loan_record_dfk_time, "field 'loanRecordDfkTime'", TextView.class);
    target.loanRecordDfkBank = Utils.findRequiredViewAsType(source, R.id.loan_record_dfk_bank, "field 'loanRecordDfkBank'", TextView.class);
    target.loanRecordDfkBanknum = Utils.findRequiredViewAsType(source, R.id.loan_record_dfk_banknum, "field 'loanRecordDfkBanknum'", TextView.class);
    // Typed as LinearLayout, unlike the TextViews around it. A layout that uses another container
    // class for this id fails at this cast.
    target.loanRecordDfkLayout = Utils.findRequiredViewAsType(source, R.id.loan_record_dfk_layout, "field 'loanRecordDfkLayout'", LinearLayout.class);
    target.loanRecordDhkDzmoney = Utils.findRequiredViewAsType(source, R.id.loan_record_dhk_dzmoney, "field 'loanRecordDhkDzmoney'", TextView.class);
    target.loanRecordDhkYingguaimoney = Utils.findRequiredViewAsType(source, R.id.loan_record_dhk_yingguaimoney, "field 'loanRecordDhkYingguaimoney'", TextView.class);
    target.loanRecordDhkTime = Utils.findRequiredViewAsType(source, R.id.loan_record_dhk_time, "field 'loanRecordDhkTime'", TextView.class);
    target.loanRecordDhkBank = Utils.findRequiredViewAsType(source, R.id.loan_record_dhk_bank, "field 'loanRecordDhkBank'", TextView.class);
    target.loanRecordDhkBanknum = Utils.findRequiredViewAsType(source, R.id.loan_record_dhk_banknum, "field 'loanRecordDhkBanknum'", TextView.class);
    // Second tappable view, the dhk button. It is bound like the back layout, with its raw handle
    // kept in loanRecordDhkBtnView.
    view = Utils.findRequiredView(source, R.id.loan_record_dhk_btn, "field 'loanRecordDhkBtn' and method 'onViewClicked'");
    target.loanRecordDhkBtn = Utils.castView(view, R.id.loan_record_dhk_btn, "field 'loanRecordDhkBtn'", TextView.class);
    loanRecordDhkBtnView = view;
    // Same debounced forwarding as the back layout. Only the view handed to onViewClicked differs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loanRecordDhkLayout = Utils.findRequiredViewAsType(source, R.id.loan_record_dhk_layout, "field 'loanRecordDhkLayout'", LinearLayout.class);
    // The yiyuqi group adds yuqitime and yuqifaxi views that the dfk and dhk groups lack, so the
    // groups do not hold the same set of views.
    target.loanRecordYiyuqiYuqitime = Utils.findRequiredViewAsType(source, R.id.loan_record_yiyuqi_yuqitime, "field 'loanRecordYiyuqiYuqitime'", TextView.class);
    target.loanRecordYiyuqiYuqifaxi = Utils.findRequiredViewAsType(source, R.id.loan_record_yiyuqi_yuqifaxi, "field 'loanRecordYiyuqiYuqifaxi'", TextView.class);
    target.loanRecordYiyuqiYingguaimoney = Utils.findRequiredViewAsType(source, R.id.loan_record_yiyuqi_yingguaimoney, "field 'loanRecordYiyuqiYingguaimoney'", TextView.class);
    target.loanRecordYiyuqiDzmoney = Utils.findRequiredViewAsType(source, R.id.loan_record_yiyuqi_dzmoney, "field 'loanRecordYiyuqiDzmoney'", TextView.class);
    target.loanRecordYiyuqiFktime = Utils.findRequiredViewAsType(source, R.id.loan_record_yiyuqi_fktime, "field 'loanRecordYiyuqiFktime'", TextView.class);
    target.loanRecordYiyuqiHktime = Utils.findRequiredViewAsType(source, R.id.loan_record_yiyuqi_hktime, "field 'loanRecordYiyuqiHktime'", TextView.class);
    target.loanRecordYiyuqiTime = Utils.findRequiredViewAsType(source, R.id.loan_record_yiyuqi_time, "field 'loanRecordYiyuqiTime'", TextView.class);
    target.loanRecordYiyuqiBank = Utils.findRequiredViewAsType(source, R.id.loan_record_yiyuqi_bank, "field 'loanRecordYiyuqiBank'", TextView.class);
    target.loanRecordYiyuqiBanknum = Utils.findRequiredViewAsType(source, R.id.loan_record_yiyuqi_banknum, "field 'loanRecordYiyuqiBanknum'", TextView.class);
    // Third tappable view. If the layout drops this id while R still defines it, the failure comes
    // at runtime from this line, not at compile time.
    view = Utils.findRequiredView(source, R.id.loan_record_yiyuqi_btn, "field 'loanRecordYiyuqiBtn' and method 'onViewClicked'");
    target.loanRecordYiyuqiBtn = Utils.castView(view, R.id.loan_record_yiyuqi_btn, "field 'loanRecordYiyuqiBtn'", TextView.class);
    loanRecordYiyuqiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loanRecordYiyuqiLayout = Utils.findRequiredViewAsType(source, R.id.loan_record_yiyuqi_layout, "field 'loanRecordYiyuqiLayout'", LinearLayout.class);
    // The dsh group binds only money, time and layout, and shfail only time and layout. This
    // binding wires no taps for either group.
    target.loanRecordDshDzmoney = Utils.findRequiredViewAsType(source, R.id.loan_record_dsh_dzmoney, "field 'loanRecordDshDzmoney'", TextView.class);
    target.loanRecordDshYingguaimoney = Utils.findRequiredViewAsType(source, R.id.loan_record_dsh_yingguaimoney, "field 'loanRecordDshYingguaimoney'", TextView.class);
    target.loanRecordDshTime = Utils.findRequiredViewAsType(source, R.id.loan_record_dsh_time, "field 'loanRecordDshTime'", TextView.class);
    target.loanRecordDshLayout = Utils.findRequiredViewAsType(source, R.id.loan_record_dsh_layout, "field 'loanRecordDshLayout'", LinearLayout.class);
    target.loanRecordShfailTime = Utils.findRequiredViewAsType(source, R.id.loan_record_shfail_time, "field 'loanRecordShfailTime'", TextView.class);
    target.loanRecordShfailLayout = Utils.findRequiredViewAsType(source, R.id.loan_record_shfail_layout, "field 'loanRecordShfailLayout'", LinearLayout.class);
    // Like yhkwuyuqi below, the yhkyyuqi group has no button bound here, unlike dhk, yiyuqi and
    // wuyuqi.
    target.loanRecordYhkyyuqiDzmoney = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkyyuqi_dzmoney, "field 'loanRecordYhkyyuqiDzmoney'", TextView.class);
    target.loanRecordYhkyyuqiFktime = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkyyuqi_fktime, "field 'loanRecordYhkyyuqiFktime'", TextView.class);
    target.loanRecordYhkyyuqiYingguaimoney = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkyyuqi_yingguaimoney, "field 'loanRecordYhkyyuqiYingguaimoney'", TextView.class);
    target.loanRecordYhkyyuqiYuqitime = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkyyuqi_yuqitime, "field 'loanRecordYhkyyuqiYuqitime'", TextView.class);
    target.loanRecordYhkyyuqiYuqifaxi = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkyyuqi_yuqifaxi, "field 'loanRecordYhkyyuqiYuqifaxi'", TextView.class);
    target.loanRecordYhkyyuqiHktime = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkyyuqi_hktime, "field 'loanRecordYhkyyuqiHktime'", TextView.class);
    target.loanRecordYhkyyuqiTime = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkyyuqi_time, "field 'loanRecordYhkyyuqiTime'", TextView.class);
    target.loanRecordYhkyyuqiBank = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkyyuqi_bank, "field 'loanRecordYhkyyuqiBank'", TextView.class);
    target.loanRecordYhkyyuqiBanknum = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkyyuqi_banknum, "field 'loanRecordYhkyyuqiBanknum'", TextView.class);
    // Group layouts are plain LinearLayout fields. This binding never changes their visibility, so
    // showing one group and hiding the rest is left to the activity.
    target.loanRecordYhkyyuqiLayout = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkyyuqi_layout, "field 'loanRecordYhkyyuqiLayout'", LinearLayout.class);
    target.loanRecordYhkwuyuqiDzmoney = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkwuyuqi_dzmoney, "field 'loanRecordYhkwuyuqiDzmoney'", TextView.class);
    target.loanRecordYhkwuyuqiFktime = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkwuyuqi_fktime, "field 'loanRecordYhkwuyuqiFktime'", TextView.class);
    target.loanRecordYhkwuyuqiYingguaimoney = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkwuyuqi_yingguaimoney, "field 'loanRecordYhkwuyuqiYingguaimoney'", TextView.class);
    // yhkwuyuqi binds a yuqitime view but, unlike yhkyyuqi, no yuqifaxi.
    target.loanRecordYhkwuyuqiYuqitime = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkwuyuqi_yuqitime, "field 'loanRecordYhkwuyuqiYuqitime'", TextView.class);
    target.loanRecordYhkwuyuqiHktime = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkwuyuqi_hktime, "field 'loanRecordYhkwuyuqiHktime'", TextView.class);
    target.loanRecordYhkwuyuqiTime = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkwuyuqi_time, "field 'loanRecordYhkwuyuqiTime'", TextView.class);
    target.loanRecordYhkwuyuqiBank = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkwuyuqi_bank, "field 'loanRecordYhkwuyuqiBank'", TextView.class);
    target.loanRecordYhkwuyuqiBanknum = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkwuyuqi_banknum, "field 'loanRecordYhkwuyuqiBanknum'", TextView.class);
    target.loanRecordYhkwuyuqiLayout = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkwuyuqi_layout, "field 'loanRecordYhkwuyuqiLayout'", LinearLayout.class);
    target.loanRecordWuyuqiDzmoney = Utils.findRequiredViewAsType(source, R.id.loan_record_wuyuqi_dzmoney, "field 'loanRecordWuyuqiDzmoney'", TextView.class);
    target.loanRecordWuyuqiFktime = Utils.findRequiredViewAsType(source, R.id.loan_record_wuyuqi_fktime, "field 'loanRecordWuyuqiFktime'", TextView.class);
    target.loanRecordWuyuqiYingguaimoney = Utils.findRequiredViewAsType(source, R.id.loan_record_wuyuqi_yingguaimoney, "field 'loanRecordWuyuqiYingguaimoney'", TextView.class);
    target.loanRecordWuyuqiHktime = Utils.findRequiredViewAsType(source, R.id.loan_record_wuyuqi_hktime, "field 'loanRecordWuyuqiHktime'", TextView.class);
    target.loanRecordWuyuqiTime = Utils.findRequiredViewAsType(source, R.id.loan_record_wuyuqi_time, "field 'loanRecordWuyuqiTime'", TextView.class);
    target.loanRecordWuyuqiBank = Utils.findRequiredViewAsType(source, R.id.loan_record_wuyuqi_bank, "field 'loanRecordWuyuqiBank'", TextView.class);
    target.loanRecordWuyuqiBanknum = Utils.findRequiredViewAsType(source, R.id.loan_record_wuyuqi_banknum, "field 'loanRecordWuyuqiBanknum'", TextView.class);
    // Fourth tappable view, the wuyuqi button, with the same pattern and the same shared debounce
    // gate as the others.
    view = Utils.findRequiredView(source, R.id.loan_record_wuyuqi_btn, "field 'loanRecordWuyuqiBtn' and method 'onViewClicked'");
    target.loanRecordWuyuqiBtn = Utils.castView(view, R.id.loan_record_wuyuqi_btn, "field 'loanRecordWuyuqiBtn'", TextView.class);
    loanRecordWuyuqiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loanRecordWuyuqiLayout = Utils.findRequiredViewAsType(source, R.id.loan_record_wuyuqi_layout, "field 'loanRecordWuyuqiLayout'", LinearLayout.class);
    // From here each group gets a second set of TextViews whose names and ids end in tag. These
    // labels are required too, so a layout missing any one of them fails construction.
    target.loanRecordDhkDzmoneytag = Utils.findRequiredViewAsType(source, R.id.loan_record_dhk_dzmoneytag, "field 'loanRecordDhkDzmoneytag'", TextView.class);
    // The tag ids use the spelling yinghuaimoney, while the value ids above use yingguaimoney.
    // Each lookup must match the layout's spelling exactly.
    target.loanRecordDhkYinghuaimoneytag = Utils.findRequiredViewAsType(source, R.id.loan_record_dhk_yinghuaimoneytag, "field 'loanRecordDhkYinghuaimoneytag'", TextView.class);
    target.loanRecordDhkTimetag = Utils.findRequiredViewAsType(source, R.id.loan_record_dhk_timetag, "field 'loanRecordDhkTimetag'", TextView.class);
    target.loanRecordDhkBanktag = Utils.findRequiredViewAsType(source, R.id.loan_record_dhk_banktag, "field 'loanRecordDhkBanktag'", TextView.class);
    target.loanRecordDhkBanknumtag = Utils.findRequiredViewAsType(source, R.id.loan_record_dhk_banknumtag, "field 'loanRecordDhkBanknumtag'", TextView.class);
    // The dhk hktime and fktime value views are bound here among the tags rather than with the
    // other dhk values. Order does not affect the result, since each lookup stands alone.
    target.loanRecordDhkHktime = Utils.findRequiredViewAsType(source, R.id.loan_record_dhk_hktime, "field 'loanRecordDhkHktime'", TextView.class);
    target.loanRecordDhkHktimetag = Utils.findRequiredViewAsType(source, R.id.loan_record_dhk_hktimetag, "field 'loanRecordDhkHktimetag'", TextView.class);
    target.loanRecordDhkFktime = Utils.findRequiredViewAsType(source, R.id.loan_record_dhk_fktime, "field 'loanRecordDhkFktime'", TextView.class);
    target.loanRecordDhkFktimetag = Utils.findRequiredViewAsType(source, R.id.loan_record_dhk_fktimetag, "field 'loanRecordDhkFktimetag'", TextView.class);
    target.loanRecordYiyuqiDzmoneytag = Utils.findRequiredViewAsType(source, R.id.loan_record_yiyuqi_dzmoneytag, "field 'loanRecordYiyuqiDzmoneytag'", TextView.class);
    target.loanRecordYiyuqiYinghuaimoneytag = Utils.findRequiredViewAsType(source, R.id.loan_record_yiyuqi_yinghuaimoneytag, "field 'loanRecordYiyuqiYinghuaimoneytag'", TextView.class);
    target.loanRecordYiyuqiYuqitimetag = Utils.findRequiredViewAsType(source, R.id.loan_record_yiyuqi_yuqitimetag, "field 'loanRecordYiyuqiYuqitimetag'", TextView.class);
    target.loanRecordYiyuqiYuqifaxitag = Utils.findRequiredViewAsType(source, R.id.loan_record_yiyuqi_yuqifaxitag, "field 'loanRecordYiyuqiYuqifaxitag'", TextView.class);
    target.loanRecordYiyuqiFktimetag = Utils.findRequiredViewAsType(source, R.id.loan_record_yiyuqi_fktimetag, "field 'loanRecordYiyuqiFktimetag'", TextView.class);
    target.loanRecordYiyuqiHktimetag = Utils.findRequiredViewAsType(source, R.id.loan_record_yiyuqi_hktimetag, "field 'loanRecordYiyuqiHktimetag'", TextView.class);
    target.loanRecordYiyuqiTimetag = Utils.findRequiredViewAsType(source, R.id.loan_record_yiyuqi_timetag, "field 'loanRecordYiyuqiTimetag'", TextView.class);
    target.loanRecordYiyuqiBanktag = Utils.findRequiredViewAsType(source, R.id.loan_record_yiyuqi_banktag, "field 'loanRecordYiyuqiBanktag'", TextView.class);
    target.loanRecordYiyuqiBanknumtag = Utils.findRequiredViewAsType(source, R.id.loan_record_yiyuqi_banknumtag, "field 'loanRecordYiyuqiBanknumtag'", TextView.class);
    target.loanRecordDshDzmoneytag = Utils.findRequiredViewAsType(source, R.id.loan_record_dsh_dzmoneytag, "field 'loanRecordDshDzmoneytag'", TextView.class);
    target.loanRecordDshYinghuaimoneytag = Utils.findRequiredViewAsType(source, R.id.loan_record_dsh_yinghuaimoneytag, "field 'loanRecordDshYinghuaimoneytag'", TextView.class);
    target.loanRecordDshTimetag = Utils.findRequiredViewAsType(source, R.id.loan_record_dsh_timetag, "field 'loanRecordDshTimetag'", TextView.class);
    // shfail has a single label, matching its single value view.
    target.loanRecordShfailTimetag = Utils.findRequiredViewAsType(source, R.id.loan_record_shfail_timetag, "field 'loanRecordShfailTimetag'", TextView.class);
    target.loanRecordDfkDzmoneytag = Utils.findRequiredViewAsType(source, R.id.loan_record_dfk_dzmoneytag, "field 'loanRecordDfkDzmoneytag'", TextView.class);
    target.loanRecordDfkYinghuaimoneytag = Utils.findRequiredViewAsType(source, R.id.loan_record_dfk_yinghuaimoneytag, "field 'loanRecordDfkYinghuaimoneytag'", TextView.class);
    target.loanRecordDfkTimetag = Utils.findRequiredViewAsType(source, R.id.loan_record_dfk_timetag, "field 'loanRecordDfkTimetag'", TextView.class);
    target.loanRecordDfkBanktag = Utils.findRequiredViewAsType(source, R.id.loan_record_dfk_banktag, "field 'loanRecordDfkBanktag'", TextView.class);
    target.loanRecordDfkBanknumtag = Utils.findRequiredViewAsType(source, R.id.loan_record_dfk_banknumtag, "field 'loanRecordDfkBanknumtag'", TextView.class);
    target.loanRecordYhkyyuqiDzmoneytag = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkyyuqi_dzmoneytag, "field 'loanRecordYhkyyuqiDzmoneytag'", TextView.class);
    target.loanRecordYhkyyuqiYinghuaimoneytag = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkyyuqi_yinghuaimoneytag, "field 'loanRecordYhkyyuqiYinghuaimoneytag'", TextView.class);
    target.loanRecordYhkyyuqiFktimetag = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkyyuqi_fktimetag, "field 'loanRecordYhkyyuqiFktimetag'", TextView.class);
    target.loanRecordYhkyyuqiTimetag = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkyyuqi_timetag, "field 'loanRecordYhkyyuqiTimetag'", TextView.class);
    target.loanRecordYhkyyuqiYuqitimetag = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkyyuqi_yuqitimetag, "field 'loanRecordYhkyyuqiYuqitimetag'", TextView.class);
    // The yhkyyuqi group pairs shktime with shtimetag as its label.
    target.loanRecordYhkyyuqiShktime = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkyyuqi_shktime, "field 'loanRecordYhkyyuqiShktime'", TextView.class);
    target.loanRecordYhkyyuqiShtimetag = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkyyuqi_shtimetag, "field 'loanRecordYhkyyuqiShtimetag'", TextView.class);
    target.loanRecordYhkyyuqiYuqifaxitag = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkyyuqi_yuqifaxitag, "field 'loanRecordYhkyyuqiYuqifaxitag'", TextView.class);
    target.loanRecordYhkyyuqiBanktag = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkyyuqi_banktag, "field 'loanRecordYhkyyuqiBanktag'", TextView.class);
    target.loanRecordYhkyyuqiBanknumtag = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkyyuqi_banknumtag, "field 'loanRecordYhkyyuqiBanknumtag'", TextView.class);
    target.loanRecordYhkyyuqiHktimetag = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkyyuqi_hktimetag, "field 'loanRecordYhkyyuqiHktimetag'", TextView.class);
    target.loanRecordYhkwuyuqiDzmoneytag = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkwuyuqi_dzmoneytag, "field 'loanRecordYhkwuyuqiDzmoneytag'", TextView.class);
    target.loanRecordYhkwuyuqiFktimetag = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkwuyuqi_fktimetag, "field 'loanRecordYhkwuyuqiFktimetag'", TextView.class);
    target.loanRecordYhkwuyuqiYinghuaimoneytag = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkwuyuqi_yinghuaimoneytag, "field 'loanRecordYhkwuyuqiYinghuaimoneytag'", TextView.class);
    target.loanRecordYhkwuyuqiHktimetag = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkwuyuqi_hktimetag, "field 'loanRecordYhkwuyuqiHktimetag'", TextView.class);
    target.loanRecordYhkwuyuqiTimetag = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkwuyuqi_timetag, "field 'loanRecordYhkwuyuqiTimetag'", TextView.class);
    target.loanRecordYhkwuyuqiBanknumtag = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkwuyuqi_banknumtag, "field 'loanRecordYhkwuyuqiBanknumtag'", TextView.class);
    target.loanRecordYhkwuyuqiYuqitimetag = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkwuyuqi_yuqitimetag, "field 'loanRecordYhkwuyuqiYuqitimetag'", TextView.class);
    target.loanRecordYhkwuyuqiBanktag = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkwuyuqi_banktag, "field 'loanRecordYhkwuyuqiBanktag'", TextView.class);
    target.loanRecordWuyuqiDzmoneytag = Utils.findRequiredViewAsType(source, R.id.loan_record_wuyuqi_dzmoneytag, "field 'loanRecordWuyuqiDzmoneytag'", TextView.class);
    target.loanRecordWuyuqiFktimetag = Utils.findRequiredViewAsType(source, R.id.loan_record_wuyuqi_fktimetag, "field 'loanRecordWuyuqiFktimetag'", TextView.class);
    target.loanRecordWuyuqiYinghuaimoneytag = Utils.findRequiredViewAsType(source, R.id.loan_record_wuyuqi_yinghuaimoneytag, "field 'loanRecordWuyuqiYinghuaimoneytag'", TextView.class);
    target.loanRecordWuyuqiHktimetag = Utils.findRequiredViewAsType(source, R.id.loan_record_wuyuqi_hktimetag, "field 'loanRecordWuyuqiHktimetag'", TextView.class);
    target.loanRecordWuyuqiTimetag = Utils.findRequiredViewAsType(source, R.id.loan_record_wuyuqi_timetag, "field 'loanRecordWuyuqiTimetag'", TextView.class);
    target.loanRecordWuyuqiBanktag = Utils.findRequiredViewAsType(source, R.id.loan_record_wuyuqi_banktag, "field 'loanRecordWuyuqiBanktag'", TextView.class);
    target.loanRecordWuyuqiBanknumtag = Utils.findRequiredViewAsType(source, R.id.loan_record_wuyuqi_banknumtag, "field 'loanRecordWuyuqiBanknumtag'", TextView.class);
    // Header views come from ids starting with common_. backImg and rightImg are ImageViews, and
    // commonScreening and titleLin are LinearLayouts, so a mismatched widget type here fails the
    // cast.
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    // The field name differs from the id common_back_img. The description string uses the field
    // name, so a missing-view error names backImg.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'backImg'", ImageView.class);
    target.commonScreening = Utils.findRequiredViewAsType(source, R.id.common_screening, "field 'commonScreening'", LinearLayout.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.common_right_img, "field 'rightImg'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.common_right_text, "field 'rightText'", TextView.class);
    target.titleLin = Utils.findRequiredViewAsType(source, R.id.common_title_lin, "field 'titleLin'", LinearLayout.class);
    // orderTopLayout and orderNum come from loan_record_orderlayout and loan_record_orderNum; the
    // field names need not track the ids.
    target.orderTopLayout = Utils.findRequiredViewAsType(source, R.id.loan_record_orderlayout, "field 'orderTopLayout'", RelativeLayout.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.loan_record_orderNum, "field 'orderNum'", TextView.class);
    // Fifth tappable view, a LinearLayout whose field keeps the id's underscore name common_look.
    view = Utils.findRequiredView(source, R.id.common_look, "field 'common_look' and method 'onViewClicked'");
    target.common_look = Utils.castView(view, R.id.common_look, "field 'common_look'", LinearLayout.class);
    commonLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // isActivityTe comes from loan_record_isactivity and is display-only, so no handle is kept for
    // it.
    target.isActivityTe = Utils.findRequiredViewAsType(source, R.id.loan_record_isactivity, "field 'isActivityTe'", TextView.class);
    // Sixth tappable view, a TextView. Its taps reach the same onViewClicked as the buttons, which
    // can tell it apart only by the view it is passed.
    view = Utils.findRequiredView(source, R.id.loan_record_coupon, "field 'loanRecordCoupon' and method 'onViewClicked'");
    target.loanRecordCoupon = Utils.castView(view, R.id.loan_record_coupon, "field 'loanRecordCoupon'", TextView.class);
    loanRecordCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // couponmoney is read from an id under the dhk prefix, though the field name carries no
    // prefix.
    target.couponmoney = Utils.findRequiredViewAsType(source, R.id.loan_record_dhk_couponmoney, "field 'couponmoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy, so the field can be cleared first and the activity's fields then nulled through
    // the copy.
    NolongLoanInfoActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so from this point on the guard sees a spent binding.
    this.target = null;

    // Every field the constructor assigned is nulled, in the constructor's order, so the activity
    // drops its references to the view tree. Activity code that reads these fields afterwards gets
    // null.
    target.commonBackLayout = null;
    target.loanrecordDate = null;
    target.loanRecordMeney = null;
    target.loanRecordStatusTe = null;
    target.loanRecordDfkDzmoney = null;
    target.loanRecordDfkYingguaimoney = null;
    target.loanRecordDfkTime = null;
    target.loanRecordDfkBank = null;
    target.loanRecordDfkBanknum = null;
    target.loanRecordDfkLayout = null;
    target.loanRecordDhkDzmoney = null;
    target.loanRecordDhkYingguaimoney = null;
    target.loanRecordDhkTime = null;
    target.loanRecordDhkBank = null;
    target.loanRecordDhkBanknum = null;
    target.loanRecordDhkBtn = null;
    target.loanRecordDhkLayout = null;
    target.loanRecordYiyuqiYuqitime = null;
    target.loanRecordYiyuqiYuqifaxi = null;
    target.loanRecordYiyuqiYingguaimoney = null;
    target.loanRecordYiyuqiDzmoney = null;
    target.loanRecordYiyuqiFktime = null;
    target.loanRecordYiyuqiHktime = null;
    target.loanRecordYiyuqiTime = null;
    target.loanRecordYiyuqiBank = null;
    target.loanRecordYiyuqiBanknum = null;
    target.loanRecordYiyuqiBtn = null;
    target.loanRecordYiyuqiLayout = null;
    target.loanRecordDshDzmoney = null;
    target.loanRecordDshYingguaimoney = null;
    target.loanRecordDshTime = null;
    target.loanRecordDshLayout = null;
    target.loanRecordShfailTime = null;
    target.loanRecordShfailLayout = null;
    target.loanRecordYhkyyuqiDzmoney = null;
    target.loanRecordYhkyyuqiFktime = null;
    target.loanRecordYhkyyuqiYingguaimoney = null;
    target.loanRecordYhkyyuqiYuqitime = null;
    target.loanRecordYhkyyuqiYuqifaxi = null;
    target.loanRecordYhkyyuqiHktime = null;
    target.loanRecordYhkyyuqiTime = null;
    target.loanRecordYhkyyuqiBank = null;
    target.loanRecordYhkyyuqiBanknum = null;
    target.loanRecordYhkyyuqiLayout = null;
    target.loanRecordYhkwuyuqiDzmoney = null;
    target.loanRecordYhkwuyuqiFktime = null;
    target.loanRecordYhkwuyuqiYingguaimoney = null;
    target.loanRecordYhkwuyuqiYuqitime = null;
    target.loanRecordYhkwuyuqiHktime = null;
    target.loanRecordYhkwuyuqiTime = null;
    target.loanRecordYhkwuyuqiBank = null;
    target.loanRecordYhkwuyuqiBanknum = null;
    target.loanRecordYhkwuyuqiLayout = null;
    target.loanRecordWuyuqiDzmoney = null;
    target.loanRecordWuyuqiFktime = null;
    target.loanRecordWuyuqiYingguaimoney = null;
    target.loanRecordWuyuqiHktime = null;
    target.loanRecordWuyuqiTime = null;
    target.loanRecordWuyuqiBank = null;
    target.loanRecordWuyuqiBanknum = null;
    target.loanRecordWuyuqiBtn = null;
    target.loanRecordWuyuqiLayout = null;
    target.loanRecordDhkDzmoneytag = null;
    target.loanRecordDhkYinghuaimoneytag = null;
    target.loanRecordDhkTimetag = null;
    target.loanRecordDhkBanktag = null;
    target.loanRecordDhkBanknumtag = null;
    target.loanRecordDhkHktime = null;
    target.loanRecordDhkHktimetag = null;
    target.loanRecordDhkFktime = null;
    target.loanRecordDhkFktimetag = null;
    target.loanRecordYiyuqiDzmoneytag = null;
    target.loanRecordYiyuqiYinghuaimoneytag = null;
    target.loanRecordYiyuqiYuqitimetag = null;
    target.loanRecordYiyuqiYuqifaxitag = null;
    target.loanRecordYiyuqiFktimetag = null;
    target.loanRecordYiyuqiHktimetag = null;
    target.loanRecordYiyuqiTimetag = null;
    target.loanRecordYiyuqiBanktag = null;
    target.loanRecordYiyuqiBanknumtag = null;
    target.loanRecordDshDzmoneytag = null;
    target.loanRecordDshYinghuaimoneytag = null;
    target.loanRecordDshTimetag = null;
    target.loanRecordShfailTimetag = null;
    target.loanRecordDfkDzmoneytag = null;
    target.loanRecordDfkYinghuaimoneytag = null;
    target.loanRecordDfkTimetag = null;
    target.loanRecordDfkBanktag = null;
    target.loanRecordDfkBanknumtag = null;
    target.loanRecordYhkyyuqiDzmoneytag = null;
    target.loanRecordYhkyyuqiYinghuaimoneytag = null;
    target.loanRecordYhkyyuqiFktimetag = null;
    target.loanRecordYhkyyuqiTimetag = null;
    target.loanRecordYhkyyuqiYuqitimetag = null;
    target.loanRecordYhkyyuqiShktime = null;
    target.loanRecordYhkyyuqiShtimetag = null;
    target.loanRecordYhkyyuqiYuqifaxitag = null;
    target.loanRecordYhkyyuqiBanktag = null;
    target.loanRecordYhkyyuqiBanknumtag = null;
    target.loanRecordYhkyyuqiHktimetag = null;
    target.loanRecordYhkwuyuqiDzmoneytag = null;
    target.loanRecordYhkwuyuqiFktimetag = null;
    target.loanRecordYhkwuyuqiYinghuaimoneytag = null;
    target.loanRecordYhkwuyuqiHktimetag = null;
    target.loanRecordYhkwuyuqiTimetag = null;
    target.loanRecordYhkwuyuqiBanknumtag = null;
    target.loanRecordYhkwuyuqiYuqitimetag = null;
    target.loanRecordYhkwuyuqiBanktag = null;
    target.loanRecordWuyuqiDzmoneytag = null;
    target.loanRecordWuyuqiFktimetag = null;
    target.loanRecordWuyuqiYinghuaimoneytag = null;
    target.loanRecordWuyuqiHktimetag = null;
    target.loanRecordWuyuqiTimetag = null;
    target.loanRecordWuyuqiBanktag = null;
    target.loanRecordWuyuqiBanknumtag = null;
    target.commonTitle = null;
    target.backImg = null;
    target.commonScreening = null;
    target.rightImg = null;
    target.rightText = null;
    target.titleLin = null;
    target.orderTopLayout = null;
    target.orderNum = null;
    target.common_look = null;
    target.isActivityTe = null;
    target.loanRecordCoupon = null;
    target.couponmoney = null;

    // The listeners capture the activity itself, not this.target, so nulling the fields above does
    // not stop them. Removing each listener is what stops a late tap from calling onViewClicked
    // with the fields already null.
    commonBackLayoutView.setOnClickListener(null);
    // Each raw handle is nulled only after its listener is removed, because the handle is this
    // binding's only reference to that view.
    commonBackLayoutView = null;
    loanRecordDhkBtnView.setOnClickListener(null);
    loanRecordDhkBtnView = null;
    loanRecordCouponView.setOnClickListener(null);
    loanRecordCouponView = null;
    commonLookView.setOnClickListener(null);
    commonLookView = null;
    loanRecordWuyuqiBtnView.setOnClickListener(null);
    loanRecordWuyuqiBtnView = null;
    loanRecordYiyuqiBtnView.setOnClickListener(null);
    loanRecordYiyuqiBtnView = null;
  }
}
