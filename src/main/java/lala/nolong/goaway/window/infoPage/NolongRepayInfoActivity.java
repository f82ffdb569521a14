/*
 * Shows the details of one loan order on a single screen, choosing what to show from the order's
 * numeric status and its overdue flag. initView reads the serialized order and a repay URL from
 * the launching intent's extras and passes the order to updateUI. updateUI first hides every
 * status section, then fills and reveals only the section that matches. For status 2 it also asks
 * the server for usable coupons and opens a dialog when any exist; a coupon picked in
 * NolongSelectCouponActivity comes back through onActivityResult, which stores its id and
 * recomputes the amount due. The repay buttons open NolongWebActivity with the repay URL and order
 * number, then close this screen.
 */
package lala.nolong.goaway.window.infoPage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.entity.BorrowListEntity;
import com.example.mylibrary.utils.GsonUtils;
import com.example.mylibrary.utils.Jump;
import com.example.mylibrary.utils.NoFastClickUtils;
import com.example.mylibrary.utils.StringUtils;
import com.example.mylibrary.utils.DateUtils;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import lala.nolong.goaway.R;
import lala.nolong.goaway.custom.NolongPromptlyDialog;
import lala.nolong.goaway.entity.CouponEntity;
import lala.nolong.goaway.urlutils.RequestUrl;
import lala.nolong.goaway.utils.MsgCodes;
import lala.nolong.goaway.window.ProtectedActivity;

/**
 * Setup runs through the three ProtectedActivity hooks overridden below. Every view field is
 * injected by ButterKnife inside initView, so no view may be touched before that bind call.
 */
public class NolongRepayInfoActivity extends ProtectedActivity {
    /**
     * Title bar views that use the common_* ids; initView restyles them for this page.
     */
    @BindView(R.id.common_back_img)
    ImageView backImg;
    @BindView(R.id.common_back_layout)
    RelativeLayout commonBackLayout;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_screening)
    LinearLayout commonScreening;
    /**
     * Summary row filled for every status: amount, loan date, status badge, and the underlined
     * coupon link that opens NolongSelectCouponActivity.
     */
    @BindView(R.id.loan_record_meney)
    TextView loanRecordMeney;
    @BindView(R.id.loan_record_date)
    TextView loanrecordDate;
    @BindView(R.id.loan_record_statusTe)
    TextView loanRecordStatusTe;
    @BindView(R.id.loan_record_coupon)
    TextView loanRecordCoupon;
    /**
     * The Dsh group is filled only when status is 0.
     */
    @BindView(R.id.loan_record_dsh_time)
    TextView loanRecordDshTime;
    @BindView(R.id.loan_record_dsh_yingguaimoney)
    TextView loanRecordDshYingguaimoney;
    @BindView(R.id.loan_record_dsh_dzmoney)
    TextView loanRecordDshDzmoney;
    @BindView(R.id.loan_record_dsh_timetag)
    TextView loanRecordDshTimetag;
    @BindView(R.id.loan_record_dsh_yinghuaimoneytag)
    TextView loanRecordDshYinghuaimoneytag;
    @BindView(R.id.loan_record_dsh_dzmoneytag)
    TextView loanRecordDshDzmoneytag;
    /**
     * The Dhk group is filled only for status 2. Its amount-due view is struck through once a
     * coupon comes back.
     */
    @BindView(R.id.loan_record_dhk_bank)
    TextView loanRecordDhkBank;
    @BindView(R.id.loan_record_dhk_banknum)
    TextView loanRecordDhkBanknum;
    @BindView(R.id.loan_record_dhk_time)
    TextView loanRecordDhkTime;
    @BindView(R.id.loan_record_dhk_yingguaimoney)
    TextView loanRecordDhkYingguaimoney;
    @BindView(R.id.loan_record_dhk_dzmoney)
    TextView loanRecordDhkDzmoney;
    @BindView(R.id.loan_record_dhk_banktag)
    TextView loanRecordDhkBanktag;
    @BindView(R.id.loan_record_dhk_banknumtag)
    TextView loanRecordDhkBanknumtag;
    @BindView(R.id.loan_record_dhk_timetag)
    TextView loanRecordDhkTimetag;
    @BindView(R.id.loan_record_dhk_yinghuaimoneytag)
    TextView loanRecordDhkYinghuaimoneytag;
    @BindView(R.id.loan_record_dhk_dzmoneytag)
    TextView loanRecordDhkDzmoneytag;
    /**
     * The Dfk group is shared by status 1 and status 5; the two differ only in badge text and
     * drawable.
     */
    @BindView(R.id.loan_record_dfk_bank)
    TextView loanRecordDfkBank;
    @BindView(R.id.loan_record_dfk_banknum)
    TextView loanRecordDfkBanknum;
    @BindView(R.id.loan_record_dfk_time)
    TextView loanRecordDfkTime;
    @BindView(R.id.loan_record_dfk_yingguaimoney)
    TextView loanRecordDfkYingguaimoney;
    @BindView(R.id.loan_record_dfk_dzmoney)
    TextView loanRecordDfkDzmoney;
    @BindView(R.id.loan_record_dfk_banktag)
    TextView loanRecordDfkBanktag;
    @BindView(R.id.loan_record_dfk_banknumtag)
    TextView loanRecordDfkBanknumtag;
    @BindView(R.id.loan_record_dfk_timetag)
    TextView loanRecordDfkTimetag;
    @BindView(R.id.loan_record_dfk_yinghuaimoneytag)
    TextView loanRecordDfkYinghuaimoneytag;
    @BindView(R.id.loan_record_dfk_dzmoneytag)
    TextView loanRecordDfkDzmoneytag;
    /**
     * The Shfail group shows only the apply time, for status 6.
     */
    @BindView(R.id.loan_record_shfail_time)
    TextView loanRecordShfailTime;
    @BindView(R.id.loan_record_shfail_timetag)
    TextView loanRecordShfailTimetag;
    @BindView(R.id.loan_record_dhk_fktime)
    TextView loanRecordDhkFktime;
    @BindView(R.id.loan_record_dhk_fktimetag)
    TextView loanRecordDhkFktimetag;
    @BindView(R.id.loan_record_dhk_hktime)
    TextView loanRecordDhkHktime;
    @BindView(R.id.loan_record_dhk_hktimetag)
    TextView loanRecordDhkHktimetag;
    @BindView(R.id.loan_record_dhk_btn)
    TextView loanRecordDhkBtn;
    @BindView(R.id.loan_record_dsh_layout)
    LinearLayout loanRecordDshLayout;
    @BindView(R.id.loan_record_dfk_layout)
    LinearLayout loanRecordDfkLayout;
    @BindView(R.id.loan_record_dhk_layout)
    LinearLayout loanRecordDhkLayout;
    @BindView(R.id.loan_record_orderNum)
    TextView orderNum;
    /**
     * The Wuyuqi group is used for status 3 when isOverDue is not 1.
     */
    @BindView(R.id.loan_record_wuyuqi_dzmoney)
    TextView loanRecordWuyuqiDzmoney;
    @BindView(R.id.loan_record_wuyuqi_fktime)
    TextView loanRecordWuyuqiFktime;
    @BindView(R.id.loan_record_wuyuqi_yingguaimoney)
    TextView loanRecordWuyuqiYingguaimoney;
    @BindView(R.id.loan_record_wuyuqi_hktime)
    TextView loanRecordWuyuqiHktime;
    @BindView(R.id.loan_record_wuyuqi_time)
    TextView loanRecordWuyuqiTime;
    @BindView(R.id.loan_record_wuyuqi_bank)
    TextView loanRecordWuyuqiBank;
    @BindView(R.id.loan_record_wuyuqi_banknum)
    TextView loanRecordWuyuqiBanknum;
    @BindView(R.id.loan_record_wuyuqi_dzmoneytag)
    TextView loanRecordWuyuqiDzmoneytag;
    @BindView(R.id.loan_record_wuyuqi_fktimetag)
    TextView loanRecordWuyuqiFktimetag;
    @BindView(R.id.loan_record_wuyuqi_yinghuaimoneytag)
    TextView loanRecordWuyuqiYinghuaimoneytag;
    @BindView(R.id.loan_record_wuyuqi_hktimetag)
    TextView loanRecordWuyuqiHktimetag;
    @BindView(R.id.loan_record_wuyuqi_timetag)
    TextView loanRecordWuyuqiTimetag;
    @BindView(R.id.loan_record_wuyuqi_banktag)
    TextView loanRecordWuyuqiBanktag;
    @BindView(R.id.loan_record_wuyuqi_banknumtag)
    TextView loanRecordWuyuqiBanknumtag;
    @BindView(R.id.loan_record_wuyuqi_layout)
    LinearLayout loanRecordWuyuqiLayout;
    /**
     * The Yiyuqi group is filled by status 4 and also by status 3 when isOverDue is 1, so a change
     * here affects both cases.
     */
    @BindView(R.id.loan_record_yiyuqi_bank)
    TextView loanRecordYiyuqiBank;
    @BindView(R.id.loan_record_yiyuqi_banknum)
    TextView loanRecordYiyuqiBanknum;
    @BindView(R.id.loan_record_yiyuqi_time)
    TextView loanRecordYiyuqiTime;
    @BindView(R.id.loan_record_yiyuqi_hktime)
    TextView loanRecordYiyuqiHktime;
    @BindView(R.id.loan_record_yiyuqi_yingguaimoney)
    TextView loanRecordYiyuqiYingguaimoney;
    @BindView(R.id.loan_record_yiyuqi_yuqifaxi)
    TextView loanRecordYiyuqiYuqifaxi;
    @BindView(R.id.loan_record_yiyuqi_yuqitime)
    TextView loanRecordYiyuqiYuqitime;
    @BindView(R.id.loan_record_yiyuqi_dzmoney)
    TextView loanRecordYiyuqiDzmoney;
    @BindView(R.id.loan_record_yiyuqi_fktime)
    TextView loanRecordYiyuqiFktime;
    @BindView(R.id.loan_record_yiyuqi_layout)
    LinearLayout loanRecordYiyuqiLayout;
    @BindView(R.id.loan_record_yiyuqi_dzmoneytag)
    TextView loanRecordYiyuqiDzmoneytag;
    @BindView(R.id.loan_record_yiyuqi_fktimetag)
    TextView loanRecordYiyuqiFktimetag;
    @BindView(R.id.loan_record_yiyuqi_yuqitimetag)
    TextView loanRecordYiyuqiYuqitimetag;
    @BindView(R.id.loan_record_yiyuqi_yuqifaxitag)
    TextView loanRecordYiyuqiYuqifaxitag;
    @BindView(R.id.loan_record_yiyuqi_yinghuaimoneytag)
    TextView loanRecordYiyuqiYinghuaimoneytag;
    @BindView(R.id.loan_record_yiyuqi_hktimetag)
    TextView loanRecordYiyuqiHktimetag;
    @BindView(R.id.loan_record_yiyuqi_timetag)
    TextView loanRecordYiyuqiTimetag;
    @BindView(R.id.loan_record_yiyuqi_btn)
    TextView loanRecordYiyuqiBtn;
    /**
     * Opens the rate dialog through lookDialog. updateUI turns it visible for statuses 2, 3 and 4
     * only.
     */
    @BindView(R.id.common_look)
    LinearLayout common_look;
    @BindView(R.id.loan_record_yiyuqi_banktag)
    TextView loanRecordYiyuqiBanktag;
    @BindView(R.id.loan_record_yiyuqi_banknumtag)
    TextView loanRecordYiyuqiBanknumtag;
    /**
     * The Yhkyyuqi group is used for status 7 with isOverDue equal to 1. It adds overdue days,
     * fine, and the actual repay date to the usual fields.
     */
    @BindView(R.id.loan_record_yhkyyuqi_bank)
    TextView loanRecordYhkyyuqiBank;
    @BindView(R.id.loan_record_yhkyyuqi_banknum)
    TextView loanRecordYhkyyuqiBanknum;
    @BindView(R.id.loan_record_yhkyyuqi_dzmoney)
    TextView loanRecordYhkyyuqiDzmoney;
    @BindView(R.id.loan_record_yhkyyuqi_dzmoneytag)
    TextView loanRecordYhkyyuqiDzmoneytag;
    @BindView(R.id.loan_record_yhkyyuqi_fktime)
    TextView loanRecordYhkyyuqiFktime;
    @BindView(R.id.loan_record_yhkyyuqi_fktimetag)
    TextView loanRecordYhkyyuqiFktimetag;
    @BindView(R.id.loan_record_yhkyyuqi_banktag)
    TextView loanRecordYhkyyuqiBanktag;
    @BindView(R.id.loan_record_yhkyyuqi_banknumtag)
    TextView loanRecordYhkyyuqiBanknumtag;
    @BindView(R.id.loan_record_yhkyyuqi_layout)
    LinearLayout loanRecordYhkyyuqiLayout;
    @BindView(R.id.loan_record_yhkyyuqi_time)
    TextView loanRecordYhkyyuqiTime;
    @BindView(R.id.loan_record_yhkyyuqi_yinghuaimoneytag)
    TextView loanRecordYhkyyuqiYinghuaimoneytag;
    @BindView(R.id.loan_record_yhkyyuqi_yuqitimetag)
    TextView loanRecordYhkyyuqiYuqitimetag;
    @BindView(R.id.loan_record_yhkyyuqi_yuqifaxitag)
    TextView loanRecordYhkyyuqiYuqifaxitag;
    @BindView(R.id.loan_record_yhkyyuqi_timetag)
    TextView loanRecordYhkyyuqiTimetag;
    @BindView(R.id.loan_record_yhkyyuqi_yuqitime)
    TextView loanRecordYhkyyuqiYuqitime;
    @BindView(R.id.loan_record_yhkyyuqi_yingguaimoney)
    TextView loanRecordYhkyyuqiYingguaimoney;
    @BindView(R.id.loan_record_yhkyyuqi_yuqifaxi)
    TextView loanRecordYhkyyuqiYuqifaxi;
    @BindView(R.id.loan_record_yhkyyuqi_shktime)
    TextView loanRecordYhkyyuqiShktime;
    @BindView(R.id.loan_record_yhkyyuqi_shtimetag)
    TextView loanRecordYhkyyuqiShtimetag;
    @BindView(R.id.loan_record_yhkyyuqi_hktime)
    TextView loanRecordYhkyyuqiHktime;
    @BindView(R.id.loan_record_yhkyyuqi_hktimetag)
    TextView loanRecordYhkyyuqiHktimetag;
    /**
     * The Yhkwuyuqi group is used for status 7 otherwise. Its Yuqitime view receives the actual
     * repay date.
     */
    @BindView(R.id.loan_record_yhkwuyuqi_fktime)
    TextView loanRecordYhkwuyuqiFktime;
    @BindView(R.id.loan_record_yhkwuyuqi_fktimetag)
    TextView loanRecordYhkwuyuqiFktimetag;
    @BindView(R.id.loan_record_yhkwuyuqi_banktag)
    TextView loanRecordYhkwuyuqiBanktag;
    @BindView(R.id.loan_record_yhkwuyuqi_banknumtag)
    TextView loanRecordYhkwuyuqiBanknumtag;
    @BindView(R.id.loan_record_yhkwuyuqi_layout)
    LinearLayout loanRecordYhkwuyuqiLayout;
    @BindView(R.id.loan_record_yhkwuyuqi_bank)
    TextView loanRecordYhkwuyuqiBank;
    @BindView(R.id.loan_record_yhkwuyuqi_banknum)
    TextView loanRecordYhkwuyuqiBanknum;
    @BindView(R.id.loan_record_yhkwuyuqi_dzmoney)
    TextView loanRecordYhkwuyuqiDzmoney;
    @BindView(R.id.loan_record_yhkwuyuqi_dzmoneytag)
    TextView loanRecordYhkwuyuqiDzmoneytag;
    @BindView(R.id.loan_record_yhkwuyuqi_time)
    TextView loanRecordYhkwuyuqiTime;
    @BindView(R.id.loan_record_yhkwuyuqi_timetag)
    TextView loanRecordYhkwuyuqiTimetag;
    @BindView(R.id.loan_record_yhkwuyuqi_yuqitime)
    TextView loanRecordYhkwuyuqiYuqitime;
    @BindView(R.id.loan_record_yhkwuyuqi_yuqitimetag)
    TextView loanRecordYhkwuyuqiYuqitimetag;
    @BindView(R.id.loan_record_yhkwuyuqi_yinghuaimoneytag)
    TextView loanRecordYhkwuyuqiYinghuaimoneytag;
    @BindView(R.id.loan_record_yhkwuyuqi_yingguaimoney)
    TextView loanRecordYhkwuyuqiYingguaimoney;
    @BindView(R.id.loan_record_yhkwuyuqi_hktime)
    TextView loanRecordYhkwuyuqiHktime;
    @BindView(R.id.loan_record_yhkwuyuqi_hktimetag)
    TextView loanRecordYhkwuyuqiHktimetag;
    @BindView(R.id.loan_record_shfail_layout)
    LinearLayout loanRecordShfailLayout;
    /**
     * updateUI only ever switches this view to visible, when the order's isActivity is 1.
     */
    @BindView(R.id.loan_record_isactivity)
    TextView isActivityTe;
    @BindView(R.id.common_right_text)
    TextView rightText;
    @BindView(R.id.common_title_lin)
    LinearLayout titleLin;
    @BindView(R.id.common_right_img)
    ImageView rightImg;
    @BindView(R.id.loan_record_wuyuqi_btn)
    TextView loanRecordWuyuqiBtn;
    @BindView(R.id.loan_record_orderlayout)
    RelativeLayout orderTopLayout;
    /**
     * Shows the amount due after the chosen coupon's value is subtracted; it is written only in
     * onActivityResult.
     */
    @BindView(R.id.loan_record_dhk_couponmoney)
    TextView couponmoney;
    /**
     * Order passed in by the caller. It stays null when the intent has no extras. The click
     * handlers and getCoupon read it again for the order number, loan date and apply time.
     */
    BorrowListEntity.ResponseBean.ListBean listBean;
    Activity mActivity;
    /**
     * Created in initView; lookDialog builds a new one if this field is null.
     */
    NolongPromptlyDialog promptlyDialog;

    /**
     * Coupon-available dialog, rebuilt from scratch each time initReportDialog runs.
     */
    private Dialog phoneDialog;
    private TextView dialog_btn;
    /**
     * Copied from the order in updateUI. onViewClicked reads status to pick the status extra sent
     * to the web page.
     */
    int status;
    int isOverDue;
    /**
     * Forwarded unchanged as the url extra of NolongWebActivity.
     */
    String repayUrl;
    /**
     * Day rate and punish rate, taken from the order and handed to the rate dialog by lookDialog.
     */
    double dayRate;
    double punishRate;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nolong_repayinfo;
    }

    /**
     * Left empty; the intent extras are read in initView instead.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run first: every @BindView field is null until this call binds it.
        ButterKnife.bind(this);
        mActivity = this;
        promptlyDialog = new NolongPromptlyDialog(mActivity);

        commonTitle.setText("Perjanjian biaya");
        commonTitle.setTextColor(getResources().getColor(R.color.white));
        backImg.setBackgroundResource(R.drawable.nolong_back_white);
        rightImg.setBackgroundResource(R.drawable.nolong_order_zhangdan);

        titleLin.setBackground(null);

        // Without extras nothing is loaded, setVisibilityView never runs, and each section keeps
        // the visibility its layout defines.
        Bundle bundle = getIntent().getExtras();
        rightText.setVisibility(View.GONE);
        if (bundle != null) {
            // The order arrives as a Serializable under the orderEntity key, which must match the
            // key the launching screen uses.
            listBean = (BorrowListEntity.ResponseBean.ListBean) bundle.getSerializable("orderEntity");
            repayUrl = bundle.getString("repayUrl");
            orderNum.setText(listBean.getAuditOrderNo());
            updateUI(listBean);
        }
    }

    /**
     * Coupon id chosen in NolongSelectCouponActivity. It is 0 until a coupon returns, and it is
     * sent back to that screen and to the web page from the Dhk button.
     */
    int id;
    /**
     * Value of the chosen coupon, subtracted from shouldRepay in onActivityResult.
     */
    long money;

    /**
     * Repay amount, stored only in the status 2 branch; for any other status it stays 0, so the
     * coupon subtraction depends on status 2 having run.
     */
    long shouldRepay;

    /**
     * Fills the page from one order. Amounts go through StringUtils.replaceMoney. Apply and
     * disbursement dates go through DateUtils.showDateString, while due and actual repay dates use
     * DateUtils.showDateUpload. A status outside 0 to 7 leaves every section hidden and fills only
     * the summary row.
     */
    private void updateUI(BorrowListEntity.ResponseBean.ListBean entity) {
        // Must come before the status branches: it hides all status layouts, including any left
        // visible by an earlier call, so only one section ends up shown.
        setVisibilityView();
        status = entity.getStatus();
        isOverDue = entity.getIsOverDue();
        dayRate = entity.getDayRate();
        punishRate = entity.getPunishRate();
        // Any value other than 1 leaves the activity marker as it was.
        if (entity.getIsActivity() == 1) {
            isActivityTe.setVisibility(View.VISIBLE);
        }
        // setFlags replaces every paint flag, so turning on underline also clears anti-aliasing;
        // the next line sets anti-aliasing again.
        loanRecordCoupon.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        loanRecordCoupon.getPaint().setAntiAlias(true);
        loanRecordMeney.setText(StringUtils.replaceMoney(entity.getLoanAmount()));
        // Concatenating with an empty string turns the int loan date into text. Passing the int
        // straight to setText would make TextView treat it as a string resource id.
        loanrecordDate.setText("" + entity.getLoanDate());
        // Status 0 shows only the Dsh group, with apply time, received amount and repay amount;
        // there is no bank info and no button.
        if (status == 0) {
            loanRecordStatusTe.setBackgroundResource(R.drawable.nolong_loan_daishenhe);
            loanRecordStatusTe.setText("Menunggu untuk diaudit");
            loanRecordDshLayout.setVisibility(View.VISIBLE);
            loanRecordDshTime.setText(DateUtils.showDateString(entity.getApplyMoneyDate()));
            loanRecordDshDzmoney.setText(StringUtils.replaceMoney(entity.getReceiveAmount()));
            loanRecordDshYingguaimoney.setText(StringUtils.replaceMoney(entity.getRepayAmount()));
        } else if (status == 1) {
            loanRecordStatusTe.setBackgroundResource(R.drawable.nolong_loan_daifangkuang);
            loanRecordStatusTe.setText("Menunggu pencairan dana");
            loanRecordDfkLayout.setVisibility(View.VISIBLE);
            loanRecordDfkDzmoney.setText(StringUtils.replaceMoney(entity.getReceiveAmount()));
            loanRecordDfkYingguaimoney.setText(StringUtils.replaceMoney(entity.getRepayAmount()));
            loanRecordDfkTime.setText(DateUtils.showDateString(entity.getApplyMoneyDate()));
            loanRecordDfkBank.setText(entity.getBankName());
            loanRecordDfkBanknum.setText(entity.getBankCardNo());
        } else if (status == 2) {
            loanRecordStatusTe.setText("Menunggu pembayaran kembali");
            loanRecordStatusTe.setBackgroundResource(R.drawable.nolong_loan_daihuankuang);
            loanRecordDhkLayout.setVisibility(View.VISIBLE);
            loanRecordDhkBtn.setVisibility(View.VISIBLE);
            common_look.setVisibility(View.VISIBLE);
            shouldRepay = entity.getRepayAmount();
            loanRecordDhkDzmoney.setText(StringUtils.replaceMoney(entity.getReceiveAmount()));
            loanRecordDhkFktime.setText(DateUtils.showDateString(entity.getLoanMoneyDate()));
            loanRecordDhkYingguaimoney.setText(StringUtils.replaceMoney(entity.getRepayAmount()));
            loanRecordDhkHktime.setText(DateUtils.showDateUpload(entity.getRepayMoneyDate()));
            loanRecordDhkTime.setText(DateUtils.showDateString(entity.getApplyMoneyDate()));
            loanRecordDhkBank.setText(entity.getBankName());
            loanRecordDhkBanknum.setText(entity.getBankCardNo());

            // The apply time becomes the loanCreateTime parameter of the coupon query. getCoupon
            // also reads listBean, which is the same object as entity when called from initView.
            getCoupon(entity.getApplyMoneyDate() + "");

        } else if (status == 3) {
            common_look.setVisibility(View.VISIBLE);
            loanRecordStatusTe.setBackgroundResource(R.drawable.nolong_loan_huankuangzhong);
            loanRecordStatusTe.setText("Dalam proses pembayaran kembali");
            if (isOverDue == 1) {
                loanRecordYiyuqiLayout.setVisibility(View.VISIBLE);
                loanRecordYiyuqiBtn.setVisibility(View.VISIBLE);
                // The Yiyuqi button text is set only in this branch; status 4 keeps the text from
                // the layout.
                loanRecordYiyuqiBtn.setText("Periksa informasi pembayaran kembali");
                loanRecordYiyuqiDzmoney.setText(StringUtils.replaceMoney(entity.getReceiveAmount()));
                loanRecordYiyuqiFktime.setText(DateUtils.showDateString(entity.getLoanMoneyDate()));
                // Concatenated with an empty string so setText gets text, not a number it would
                // read as a resource id.
                loanRecordYiyuqiYuqitime.setText(entity.getOverDueDays() + "");
                loanRecordYiyuqiYuqifaxi.setText(StringUtils.replaceMoney(entity.getFineAmount()));
                loanRecordYiyuqiYingguaimoney.setText(StringUtils.replaceMoney(entity.getRepayAmount()));
                loanRecordYiyuqiHktime.setText(DateUtils.showDateUpload(entity.getRepayMoneyDate()));
                loanRecordYiyuqiTime.setText(DateUtils.showDateString(entity.getApplyMoneyDate()));
                loanRecordYiyuqiBank.setText(entity.getBankName());
                loanRecordYiyuqiBanknum.setText(entity.getBankCardNo());
            } else {
                loanRecordWuyuqiLayout.setVisibility(View.VISIBLE);
                loanRecordWuyuqiBtn.setVisibility(View.VISIBLE);
                loanRecordWuyuqiDzmoney.setText(StringUtils.replaceMoney(entity.getReceiveAmount()));
                loanRecordWuyuqiFktime.setText(DateUtils.showDateString(entity.getLoanMoneyDate()));
                loanRecordWuyuqiYingguaimoney.setText(StringUtils.replaceMoney(entity.getRepayAmount()));
                loanRecordWuyuqiHktime.setText(DateUtils.showDateUpload(entity.getRepayMoneyDate()));
                loanRecordWuyuqiTime.setText(DateUtils.showDateString(entity.getApplyMoneyDate()));
                loanRecordWuyuqiBank.setText(entity.getBankName());
                loanRecordWuyuqiBanknum.setText(entity.getBankCardNo());
            }

        } else if (status == 4) {
            loanRecordStatusTe.setText("Terlambat");
            loanRecordStatusTe.setBackgroundResource(R.drawable.nolong_loan_yiyuqi);
            loanRecordYiyuqiLayout.setVisibility(View.VISIBLE);
            loanRecordYiyuqiBtn.setVisibility(View.VISIBLE);
            common_look.setVisibility(View.VISIBLE);
            loanRecordYiyuqiDzmoney.setText(StringUtils.replaceMoney(entity.getReceiveAmount()));
            loanRecordYiyuqiFktime.setText(DateUtils.showDateString(entity.getLoanMoneyDate()));
            loanRecordYiyuqiYuqitime.setText(entity.getOverDueDays() + "");
            loanRecordYiyuqiYuqifaxi.setText(StringUtils.replaceMoney(entity.getFineAmount()));
            loanRecordYiyuqiYingguaimoney.setText(StringUtils.replaceMoney(entity.getRepayAmount()));
            loanRecordYiyuqiHktime.setText(DateUtils.showDateUpload(entity.getRepayMoneyDate()));
            loanRecordYiyuqiTime.setText(DateUtils.showDateString(entity.getApplyMoneyDate()));
            loanRecordYiyuqiBank.setText(entity.getBankName());
            loanRecordYiyuqiBanknum.setText(entity.getBankCardNo());
        } else if (status == 5) {
            loanRecordStatusTe.setText("Pencairan dana gagal");
            loanRecordStatusTe.setBackgroundResource(R.drawable.nolong_loan_fangkuangshibai);
            loanRecordDfkLayout.setVisibility(View.VISIBLE);
            loanRecordDfkDzmoney.setText(StringUtils.replaceMoney(entity.getReceiveAmount()));
            loanRecordDfkYingguaimoney.setText(StringUtils.replaceMoney(entity.getRepayAmount()));
            loanRecordDfkTime.setText(DateUtils.showDateString(entity.getApplyMoneyDate()));
            loanRecordDfkBank.setText(entity.getBankName());
            loanRecordDfkBanknum.setText(entity.getBankCardNo());
        } else if (status == 6) {
            loanRecordStatusTe.setText("Audit gagal");
            loanRecordStatusTe.setBackgroundResource(R.drawable.nolong_loan_fangkuangshibai);
            loanRecordShfailLayout.setVisibility(View.VISIBLE);
            loanRecordShfailTime.setText(DateUtils.showDateString(entity.getApplyMoneyDate()));
        } else if (status == 7) {
            loanRecordStatusTe.setText("Telah dibayar kembali");
            loanRecordStatusTe.setBackgroundResource(R.drawable.nolong_loan_yihuankuang);

            if (isOverDue == 1) {
                loanRecordYhkyyuqiLayout.setVisibility(View.VISIBLE);
                loanRecordYhkyyuqiDzmoney.setText(StringUtils.replaceMoney(entity.getReceiveAmount()));
                loanRecordYhkyyuqiFktime.setText(DateUtils.showDateString(entity.getLoanMoneyDate()));
                loanRecordYhkyyuqiYingguaimoney.setText(StringUtils.replaceMoney(entity.getRepayAmount()));
                loanRecordYhkyyuqiYuqitime.setText(entity.getOverDueDays() + "");
                loanRecordYhkyyuqiYuqifaxi.setText(StringUtils.replaceMoney(entity.getFineAmount()));
                loanRecordYhkyyuqiHktime.setText(DateUtils.showDateUpload(entity.getRepayMoneyDate()));
                loanRecordYhkyyuqiShktime.setText(DateUtils.showDateUpload(entity.getActualRepayMoneyDate()));
                loanRecordYhkyyuqiTime.setText(DateUtils.showDateString(entity.getApplyMoneyDate()));
                loanRecordYhkyyuqiBank.setText(entity.getBankName());
                loanRecordYhkyyuqiBanknum.setText(entity.getBankCardNo());
            } else {
                loanRecordYhkwuyuqiLayout.setVisibility(View.VISIBLE);
                loanRecordYhkwuyuqiDzmoney.setText(StringUtils.replaceMoney(entity.getReceiveAmount()));
                loanRecordYhkwuyuqiFktime.setText(DateUtils.showDateString(entity.getLoanMoneyDate()));
                loanRecordYhkwuyuqiYingguaimoney.setText(StringUtils.replaceMoney(entity.getRepayAmount()));
                loanRecordYhkwuyuqiHktime.setText(DateUtils.showDateUpload(entity.getRepayMoneyDate()));
                loanRecordYhkwuyuqiYuqitime.setText(DateUtils.showDateUpload(entity.getActualRepayMoneyDate()));
                loanRecordYhkwuyuqiTime.setText(DateUtils.showDateString(entity.getApplyMoneyDate()));
                loanRecordYhkwuyuqiBank.setText(entity.getBankName());
                loanRecordYhkwuyuqiBanknum.setText(entity.getBankCardNo());
            }

        }
    }

    /**
     * Hides the eight status layouts. The buttons, common_look and isActivityTe are not reset
     * here.
     */
    private void setVisibilityView() {
        loanRecordDshLayout.setVisibility(View.GONE);
        loanRecordShfailLayout.setVisibility(View.GONE);
        loanRecordDfkLayout.setVisibility(View.GONE);
        loanRecordDhkLayout.setVisibility(View.GONE);
        loanRecordYiyuqiLayout.setVisibility(View.GONE);
        loanRecordWuyuqiLayout.setVisibility(View.GONE);
        loanRecordYhkwuyuqiLayout.setVisibility(View.GONE);
        loanRecordYhkyyuqiLayout.setVisibility(View.GONE);
    }

    /**
     * One handler for all six bound click ids. A fresh Bundle is built on each click, and only the
     * cases that navigate fill it.
     */
    @OnClick({R.id.common_back_layout, R.id.loan_record_dhk_btn, R.id.loan_record_wuyuqi_btn,
            R.id.loan_record_coupon, R.id.loan_record_yiyuqi_btn, R.id.common_look})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.common_back_layout:
                finish();
                break;
            case R.id.loan_record_coupon:
                //选择优惠券
                bundle.putInt("LoanDate", listBean.getLoanDate());
                bundle.putInt("id", id);
                bundle.putString("applyTime", listBean.getApplyMoneyDate() + "");
                Jump.forwardForResult(mActivity, NolongSelectCouponActivity.class, 88, bundle);
                break;
            case R.id.loan_record_dhk_btn:
                //立即还款
                if (NoFastClickUtils.isFastClick2()) {
                    return;
                }
                bundle.putString("url", repayUrl);
                bundle.putString("title", "");
                bundle.putString("type", "repay");
                // This button always sends status 1, whatever the order's status, and it is the
                // only repay path that sends the chosen coupon id.
                bundle.putInt("status", 1);
                bundle.putString("orderNo", listBean.getAuditOrderNo());
                bundle.putInt("id", id);
                Jump.forward(mActivity, NolongWebActivity.class, bundle);
                // This screen closes right after the web page is launched, so it is not reused
                // after repayment.
                finish();
                break;
            case R.id.loan_record_wuyuqi_btn:
            case R.id.loan_record_yiyuqi_btn:
                //立即还款  逾期  未逾期
                if (NoFastClickUtils.isFastClick2()) {
                    return;
                }
                bundle.putString("url", repayUrl);
                bundle.putString("title", "");
                bundle.putString("type", "repay");
                bundle.putString("orderNo", listBean.getAuditOrderNo());
                // Status 4 maps to 1 and status 3 maps to 2. For any other status no status extra
                // is added, and no coupon id is sent from these two buttons.
                if (status == 4) {
                    bundle.putInt("status", 1);
                } else if (status == 3) {
                    bundle.putInt("status", 2);
                }
                Jump.forward(mActivity, NolongWebActivity.class, bundle);
                finish();
                break;

            case R.id.common_look:
                lookDialog();
                break;
        }
    }

    /**
     * Configures the dialog with setType(4) and the stored day and punish rates, then shows it.
     * The listener attached after show only dismisses the dialog.
     */
    private void lookDialog() {
        if (promptlyDialog == null) {
            promptlyDialog = new NolongPromptlyDialog(mActivity);
        }
        promptlyDialog.setType(4);
        promptlyDialog.setValue(dayRate, punishRate);
        promptlyDialog.show();
        promptlyDialog.setOnDialogCostListener(() -> promptlyDialog.dismiss());
    }

    /**
     * Acts only on request code 88 with non-null data; the result code is not checked. It reads id
     * and money, strikes through the Dhk amount due, and shows shouldRepay minus money. Example:
     * shouldRepay 1000000 and a coupon money of 50000 give 950000, which is passed to
     * replaceMoney.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 88 && data != null) {
            id = data.getExtras().getInt("id");
            money = data.getExtras().getLong("money");
            // setFlags replaces all paint flags, so strike-through drops anti-aliasing, which is
            // set again on the next line.
            loanRecordDhkYingguaimoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            loanRecordDhkYingguaimoney.getPaint().setAntiAlias(true);
            couponmoney.setText(StringUtils.replaceMoney(shouldRepay - money));
            loanRecordCoupon.setText("Kupon yang dipilih");
        }
    }


    //优惠券
    protected void getCoupon(String time) {
        Map map = new HashMap();
        //获取可用优惠券
        map.put("status", "3");

        map.put("loanDate", "" + listBean.getLoanDate());
        map.put("loanCreateTime", "" + time);
        loadData("POST", RequestUrl.GETCOUPON, CacheMode.NO_CACHE, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    CouponEntity entity = GsonUtils.json2bean(response.body(), CouponEntity.class);
                    // Code 1 with a non-empty list opens the coupon dialog. Code 1 with a null or
                    // empty list does nothing. Any other code is passed to MsgCodes.showTips with
                    // the server message.
                    if (entity != null && entity.getCode() == 1) {
                        if (entity.getResponse().getList() != null && entity.getResponse().getList().size() > 0) {
                            //弹窗
                            initReportDialog();
                        }
                    } else {
                        MsgCodes.showTips(context, entity.getCode(), entity.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }

            // Both overrides only call the super implementation, so a failed request shows nothing
            // extra on this screen.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });

    }

    /**
     * Builds a new centered dialog from dialog_couponcan, with the PopupAnimation style and 0.4
     * dimming behind it. Its one bound button only dismisses it.
     */
    private void initReportDialog() {
        phoneDialog = new Dialog(this, R.style.phone_dialog);
        phoneDialog.setContentView(R.layout.dialog_couponcan);
        dialog_btn = phoneDialog.findViewById(R.id.dialog_btn);

        Display d = getWindowManager().getDefaultDisplay();
        Window window = phoneDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.PopupAnimation);
        window.setGravity(Gravity.CENTER);
        lp.dimAmount = 0.4f;
        // The width is set to the full display width, so the dialog spans the screen horizontally.
        lp.width = d.getWidth();
        // The edited attributes are handed back to the window so the width and dim changes take
        // effect before show.
        phoneDialog.getWindow().setAttributes(lp);
        dialog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneDialog.dismiss();
            }
        });
        // show comes last, after the window settings and the button listener are in place.
        phoneDialog.show();
    }

}
