/*
 * Shows the details of one loan order passed in through the launching intent, choosing one of
 * several detail panels by the order's status code and overdue flag. initView binds the views,
 * reads the serialized order and a repay URL from the extras, and calls updateUI, which hides
 * every panel through setVisibilityView and then fills in the one that matches. For status 2 it
 * also asks the server for coupons through getCoupon and pops a notice dialog when any are
 * returned. The coupon picker hands back a coupon id and amount through onActivityResult, which
 * shows the reduced amount and keeps the id for the repay button. Clicks close the screen, open
 * the coupon picker, show the rate dialog, or open a web page with the repay URL and finish.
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
import lala.nolong.goaway.window.ProtectedActivity;

/**
 * Screen built on ProtectedActivity, overriding its initView, initData and getLayoutResId hooks
 * and using its loadData for the coupon request.
 */
public class NolongLoanInfoActivity extends ProtectedActivity {


    /**
     * Every view below is injected by ButterKnife.bind in initView. Each panel is a LinearLayout
     * with its own value TextViews, and the ...tag fields are the matching label views bound
     * alongside them.
     */
    @BindView(R.id.common_back_layout)
    RelativeLayout commonBackLayout;
    @BindView(R.id.loan_record_date)
    TextView loanrecordDate;
    @BindView(R.id.loan_record_meney)
    TextView loanRecordMeney;
    @BindView(R.id.loan_record_statusTe)
    TextView loanRecordStatusTe;
    @BindView(R.id.loan_record_dfk_dzmoney)
    TextView loanRecordDfkDzmoney;
    @BindView(R.id.loan_record_dfk_yingguaimoney)
    TextView loanRecordDfkYingguaimoney;
    @BindView(R.id.loan_record_dfk_time)
    TextView loanRecordDfkTime;
    @BindView(R.id.loan_record_dfk_bank)
    TextView loanRecordDfkBank;
    @BindView(R.id.loan_record_dfk_banknum)
    TextView loanRecordDfkBanknum;
    @BindView(R.id.loan_record_dfk_layout)
    LinearLayout loanRecordDfkLayout;
    @BindView(R.id.loan_record_dhk_dzmoney)
    TextView loanRecordDhkDzmoney;
    @BindView(R.id.loan_record_dhk_yingguaimoney)
    TextView loanRecordDhkYingguaimoney;
    @BindView(R.id.loan_record_dhk_time)
    TextView loanRecordDhkTime;
    @BindView(R.id.loan_record_dhk_bank)
    TextView loanRecordDhkBank;
    @BindView(R.id.loan_record_dhk_banknum)
    TextView loanRecordDhkBanknum;
    @BindView(R.id.loan_record_dhk_btn)
    TextView loanRecordDhkBtn;
    @BindView(R.id.loan_record_dhk_layout)
    LinearLayout loanRecordDhkLayout;
    @BindView(R.id.loan_record_yiyuqi_yuqitime)
    TextView loanRecordYiyuqiYuqitime;
    @BindView(R.id.loan_record_yiyuqi_yuqifaxi)
    TextView loanRecordYiyuqiYuqifaxi;
    @BindView(R.id.loan_record_yiyuqi_yingguaimoney)
    TextView loanRecordYiyuqiYingguaimoney;
    @BindView(R.id.loan_record_yiyuqi_dzmoney)
    TextView loanRecordYiyuqiDzmoney;
    @BindView(R.id.loan_record_yiyuqi_fktime)
    TextView loanRecordYiyuqiFktime;
    @BindView(R.id.loan_record_yiyuqi_hktime)
    TextView loanRecordYiyuqiHktime;
    @BindView(R.id.loan_record_yiyuqi_time)
    TextView loanRecordYiyuqiTime;
    @BindView(R.id.loan_record_yiyuqi_bank)
    TextView loanRecordYiyuqiBank;
    @BindView(R.id.loan_record_yiyuqi_banknum)
    TextView loanRecordYiyuqiBanknum;
    @BindView(R.id.loan_record_yiyuqi_btn)
    TextView loanRecordYiyuqiBtn;
    @BindView(R.id.loan_record_yiyuqi_layout)
    LinearLayout loanRecordYiyuqiLayout;
    @BindView(R.id.loan_record_dsh_dzmoney)
    TextView loanRecordDshDzmoney;
    @BindView(R.id.loan_record_dsh_yingguaimoney)
    TextView loanRecordDshYingguaimoney;
    @BindView(R.id.loan_record_dsh_time)
    TextView loanRecordDshTime;
    @BindView(R.id.loan_record_dsh_layout)
    LinearLayout loanRecordDshLayout;
    @BindView(R.id.loan_record_shfail_time)
    TextView loanRecordShfailTime;
    @BindView(R.id.loan_record_shfail_layout)
    LinearLayout loanRecordShfailLayout;
    @BindView(R.id.loan_record_yhkyyuqi_dzmoney)
    TextView loanRecordYhkyyuqiDzmoney;
    @BindView(R.id.loan_record_yhkyyuqi_fktime)
    TextView loanRecordYhkyyuqiFktime;
    @BindView(R.id.loan_record_yhkyyuqi_yingguaimoney)
    TextView loanRecordYhkyyuqiYingguaimoney;
    @BindView(R.id.loan_record_yhkyyuqi_yuqitime)
    TextView loanRecordYhkyyuqiYuqitime;
    @BindView(R.id.loan_record_yhkyyuqi_yuqifaxi)
    TextView loanRecordYhkyyuqiYuqifaxi;
    @BindView(R.id.loan_record_yhkyyuqi_hktime)
    TextView loanRecordYhkyyuqiHktime;
    @BindView(R.id.loan_record_yhkyyuqi_time)
    TextView loanRecordYhkyyuqiTime;
    @BindView(R.id.loan_record_yhkyyuqi_bank)
    TextView loanRecordYhkyyuqiBank;
    @BindView(R.id.loan_record_yhkyyuqi_banknum)
    TextView loanRecordYhkyyuqiBanknum;
    @BindView(R.id.loan_record_yhkyyuqi_layout)
    LinearLayout loanRecordYhkyyuqiLayout;
    @BindView(R.id.loan_record_yhkwuyuqi_dzmoney)
    TextView loanRecordYhkwuyuqiDzmoney;
    @BindView(R.id.loan_record_yhkwuyuqi_fktime)
    TextView loanRecordYhkwuyuqiFktime;
    @BindView(R.id.loan_record_yhkwuyuqi_yingguaimoney)
    TextView loanRecordYhkwuyuqiYingguaimoney;
    @BindView(R.id.loan_record_yhkwuyuqi_yuqitime)
    TextView loanRecordYhkwuyuqiYuqitime;
    @BindView(R.id.loan_record_yhkwuyuqi_hktime)
    TextView loanRecordYhkwuyuqiHktime;
    @BindView(R.id.loan_record_yhkwuyuqi_time)
    TextView loanRecordYhkwuyuqiTime;
    @BindView(R.id.loan_record_yhkwuyuqi_bank)
    TextView loanRecordYhkwuyuqiBank;
    @BindView(R.id.loan_record_yhkwuyuqi_banknum)
    TextView loanRecordYhkwuyuqiBanknum;
    @BindView(R.id.loan_record_yhkwuyuqi_layout)
    LinearLayout loanRecordYhkwuyuqiLayout;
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
    @BindView(R.id.loan_record_wuyuqi_btn)
    TextView loanRecordWuyuqiBtn;
    @BindView(R.id.loan_record_wuyuqi_layout)
    LinearLayout loanRecordWuyuqiLayout;
    @BindView(R.id.loan_record_dhk_dzmoneytag)
    TextView loanRecordDhkDzmoneytag;
    @BindView(R.id.loan_record_dhk_yinghuaimoneytag)
    TextView loanRecordDhkYinghuaimoneytag;
    @BindView(R.id.loan_record_dhk_timetag)
    TextView loanRecordDhkTimetag;
    @BindView(R.id.loan_record_dhk_banktag)
    TextView loanRecordDhkBanktag;
    @BindView(R.id.loan_record_dhk_banknumtag)
    TextView loanRecordDhkBanknumtag;
    @BindView(R.id.loan_record_dhk_hktime)
    TextView loanRecordDhkHktime;
    @BindView(R.id.loan_record_dhk_hktimetag)
    TextView loanRecordDhkHktimetag;
    @BindView(R.id.loan_record_dhk_fktime)
    TextView loanRecordDhkFktime;
    @BindView(R.id.loan_record_dhk_fktimetag)
    TextView loanRecordDhkFktimetag;
    @BindView(R.id.loan_record_yiyuqi_dzmoneytag)
    TextView loanRecordYiyuqiDzmoneytag;
    @BindView(R.id.loan_record_yiyuqi_yinghuaimoneytag)
    TextView loanRecordYiyuqiYinghuaimoneytag;
    @BindView(R.id.loan_record_yiyuqi_yuqitimetag)
    TextView loanRecordYiyuqiYuqitimetag;
    @BindView(R.id.loan_record_yiyuqi_yuqifaxitag)
    TextView loanRecordYiyuqiYuqifaxitag;
    @BindView(R.id.loan_record_yiyuqi_fktimetag)
    TextView loanRecordYiyuqiFktimetag;
    @BindView(R.id.loan_record_yiyuqi_hktimetag)
    TextView loanRecordYiyuqiHktimetag;
    @BindView(R.id.loan_record_yiyuqi_timetag)
    TextView loanRecordYiyuqiTimetag;
    @BindView(R.id.loan_record_yiyuqi_banktag)
    TextView loanRecordYiyuqiBanktag;
    @BindView(R.id.loan_record_yiyuqi_banknumtag)
    TextView loanRecordYiyuqiBanknumtag;
    @BindView(R.id.loan_record_dsh_dzmoneytag)
    TextView loanRecordDshDzmoneytag;
    @BindView(R.id.loan_record_dsh_yinghuaimoneytag)
    TextView loanRecordDshYinghuaimoneytag;
    @BindView(R.id.loan_record_dsh_timetag)
    TextView loanRecordDshTimetag;
    @BindView(R.id.loan_record_shfail_timetag)
    TextView loanRecordShfailTimetag;
    @BindView(R.id.loan_record_dfk_dzmoneytag)
    TextView loanRecordDfkDzmoneytag;
    @BindView(R.id.loan_record_dfk_yinghuaimoneytag)
    TextView loanRecordDfkYinghuaimoneytag;
    @BindView(R.id.loan_record_dfk_timetag)
    TextView loanRecordDfkTimetag;
    @BindView(R.id.loan_record_dfk_banktag)
    TextView loanRecordDfkBanktag;
    @BindView(R.id.loan_record_dfk_banknumtag)
    TextView loanRecordDfkBanknumtag;
    @BindView(R.id.loan_record_yhkyyuqi_dzmoneytag)
    TextView loanRecordYhkyyuqiDzmoneytag;
    @BindView(R.id.loan_record_yhkyyuqi_yinghuaimoneytag)
    TextView loanRecordYhkyyuqiYinghuaimoneytag;
    @BindView(R.id.loan_record_yhkyyuqi_fktimetag)
    TextView loanRecordYhkyyuqiFktimetag;
    @BindView(R.id.loan_record_yhkyyuqi_timetag)
    TextView loanRecordYhkyyuqiTimetag;
    @BindView(R.id.loan_record_yhkyyuqi_yuqitimetag)
    TextView loanRecordYhkyyuqiYuqitimetag;
    @BindView(R.id.loan_record_yhkyyuqi_shktime)
    TextView loanRecordYhkyyuqiShktime;
    @BindView(R.id.loan_record_yhkyyuqi_shtimetag)
    TextView loanRecordYhkyyuqiShtimetag;
    @BindView(R.id.loan_record_yhkyyuqi_yuqifaxitag)
    TextView loanRecordYhkyyuqiYuqifaxitag;
    @BindView(R.id.loan_record_yhkyyuqi_banktag)
    TextView loanRecordYhkyyuqiBanktag;
    @BindView(R.id.loan_record_yhkyyuqi_banknumtag)
    TextView loanRecordYhkyyuqiBanknumtag;
    @BindView(R.id.loan_record_yhkyyuqi_hktimetag)
    TextView loanRecordYhkyyuqiHktimetag;
    @BindView(R.id.loan_record_yhkwuyuqi_dzmoneytag)
    TextView loanRecordYhkwuyuqiDzmoneytag;
    @BindView(R.id.loan_record_yhkwuyuqi_fktimetag)
    TextView loanRecordYhkwuyuqiFktimetag;
    @BindView(R.id.loan_record_yhkwuyuqi_yinghuaimoneytag)
    TextView loanRecordYhkwuyuqiYinghuaimoneytag;
    @BindView(R.id.loan_record_yhkwuyuqi_hktimetag)
    TextView loanRecordYhkwuyuqiHktimetag;
    @BindView(R.id.loan_record_yhkwuyuqi_timetag)
    TextView loanRecordYhkwuyuqiTimetag;
    @BindView(R.id.loan_record_yhkwuyuqi_banknumtag)
    TextView loanRecordYhkwuyuqiBanknumtag;
    @BindView(R.id.loan_record_yhkwuyuqi_yuqitimetag)
    TextView loanRecordYhkwuyuqiYuqitimetag;
    @BindView(R.id.loan_record_yhkwuyuqi_banktag)
    TextView loanRecordYhkwuyuqiBanktag;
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
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_back_img)
    ImageView backImg;
    @BindView(R.id.common_screening)
    LinearLayout commonScreening;
    @BindView(R.id.common_right_img)
    ImageView rightImg;
    @BindView(R.id.common_right_text)
    TextView rightText;
    @BindView(R.id.common_title_lin)
    LinearLayout titleLin;
    @BindView(R.id.loan_record_orderlayout)
    RelativeLayout orderTopLayout;
    @BindView(R.id.loan_record_orderNum)
    TextView orderNum;
    @BindView(R.id.common_look)
    LinearLayout common_look;
    @BindView(R.id.loan_record_isactivity)
    TextView isActivityTe;
    @BindView(R.id.loan_record_coupon)
    TextView loanRecordCoupon;
    @BindView(R.id.loan_record_dhk_couponmoney)
    TextView couponmoney;
    /**
     * Kept as the context for Jump, the dialogs and the coupon picker launch.
     */
    Activity mActivity;
    /**
     * Order shown on this screen, set only when the intent carries extras; the click handlers read
     * its order number, loan date and apply date.
     */
    BorrowListEntity.ResponseBean.ListBean listBean;
    /**
     * Copied from the order in updateUI so onViewClicked can pick the status extra it sends to the
     * web page.
     */
    int status;
    int isOverDue;
    /**
     * Coupon id returned by the coupon picker; stays 0 until onActivityResult sets it and is sent
     * with the pending-repay button.
     */
    int id;
    /**
     * shouldRepay is the repay amount saved for status 2, and money is the coupon amount returned
     * by the picker; the shown reduced amount is their difference.
     */
    long shouldRepay,money;
    /**
     * URL from the intent extras, forwarded as "url" to NolongWebActivity by the repay buttons.
     */
    String repayUrl;
    /**
     * Rate dialog, created in initView and shown by lookDialog.
     */
    NolongPromptlyDialog promptlyDialog;
    /**
     * Filled by updateUI from the order and passed to the rate dialog.
     */
    double dayRate,punishRate;
    /**
     * Coupon notice dialog, rebuilt on every call to initReportDialog.
     */
    private Dialog phoneDialog;
    private TextView dialog_btn;

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Must run before any bound field is used, or every view reference below is still null.
        ButterKnife.bind(this);
        mActivity = this;
        commonTitle.setText("Perjanjian biaya");

        commonTitle.setTextColor(getResources().getColor(R.color.white));
        backImg.setBackgroundResource(R.drawable.nolong_back_white);
        rightImg.setBackgroundResource(R.drawable.nolong_order_zhangdan);
        // Created up front; lookDialog still rebuilds it if it is null.
        promptlyDialog = new NolongPromptlyDialog(mActivity);
        rightText.setVisibility(View.GONE);
        // Clears the title bar background so only the white title and back icon are drawn over the
        // page.
        titleLin.setBackground(null);
        // setFlags replaces all the paint flags with underline, so anti-aliasing has to be
        // switched back on in the next line.
        loanRecordCoupon.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        loanRecordCoupon.getPaint().setAntiAlias(true);//抗锯齿
        Bundle extras = getIntent().getExtras();
        // With no extras nothing is filled in and listBean stays null; the panels keep their
        // layout defaults.
        if (extras != null) {
            // The order must arrive as a Serializable under "orderEntity", and the repay URL under
            // "repayUrl".
            listBean=(BorrowListEntity.ResponseBean.ListBean) extras.getSerializable("orderEntity");
            repayUrl=extras.getString("repayUrl");
            orderNum.setText(listBean.getAuditOrderNo());
            updateUI(listBean);
        }
    }

    /**
     * Fills the screen for one order: hides all panels, stores the status, overdue flag and rates,
     * sets the header amount and date, then shows and fills the one panel picked by the status
     * chain below.
     */
    private void updateUI(BorrowListEntity.ResponseBean.ListBean list) {
        // Every branch below only sets VISIBLE, so the panels must be hidden first or one left
        // visible by the layout would show next to the chosen one.
        setVisibilityView();
        status = list.getStatus();
        isOverDue = list.getIsOverDue();//是否逾期 1 逾期
        dayRate = list.getDayRate();//  单日利息
        punishRate = list.getPunishRate();//逾期日利息
        // Only ever shows the activity label; any value other than 1 leaves it at the layout's
        // default visibility.
        if (list.getIsActivity()==1){
            isActivityTe.setVisibility(View.VISIBLE);
        }


        // replaceMoney formats each long amount for display before it is set as text.
        loanRecordMeney.setText(StringUtils.replaceMoney(list.getLoanAmount()));
        // Appending "" turns the number into a String. Passing an int to setText would be read as
        // a string resource id.
        loanrecordDate.setText(list.getLoanDate() + "");
        // Status codes 0 to 7 each pick a panel. Any other value leaves every panel hidden and the
        // status label at its layout text.
        if (status == 0) {//0、待审核
            loanRecordStatusTe.setBackgroundResource(R.drawable.nolong_loan_daishenhe);
            loanRecordStatusTe.setText("Menunggu untuk diaudit");
            loanRecordDshLayout.setVisibility(View.VISIBLE);

            // Application dates go through showDateString, while due and actual repayment dates go
            // through showDateUpload.
            loanRecordDshTime.setText(DateUtils.showDateString(list.getApplyMoneyDate()));
            loanRecordDshDzmoney.setText(StringUtils.replaceMoney(list.getReceiveAmount()));
            loanRecordDshYingguaimoney.setText(StringUtils.replaceMoney(list.getRepayAmount()));

        } else if (status == 1) {//1、待放款
            // Statuses 1 and 5 share this panel and fill the same five fields; only the status
            // text and background differ.
            loanRecordStatusTe.setBackgroundResource(R.drawable.nolong_loan_daifangkuang);
            loanRecordStatusTe.setText("Menunggu pencairan dana");
            loanRecordDfkLayout.setVisibility(View.VISIBLE);

            loanRecordDfkDzmoney.setText(StringUtils.replaceMoney(list.getReceiveAmount()));
            loanRecordDfkYingguaimoney.setText(StringUtils.replaceMoney(list.getRepayAmount()));
            loanRecordDfkTime.setText(DateUtils.showDateString(list.getApplyMoneyDate()));
            loanRecordDfkBank.setText(list.getBankName());
            loanRecordDfkBanknum.setText(list.getBankCardNo());

        } else if (status == 2) {//2、代还款
            loanRecordStatusTe.setText("Menunggu pembayaran kembali");
            loanRecordStatusTe.setBackgroundResource(R.drawable.nolong_loan_daihuankuang);
            loanRecordDhkLayout.setVisibility(View.VISIBLE);
            // The pay button and the rate link are shown only for the statuses that can still be
            // repaid (2, 3 and 4).
            loanRecordDhkBtn.setVisibility(View.VISIBLE);
            common_look.setVisibility(View.VISIBLE);

            // Saved so onActivityResult can subtract a chosen coupon: a repay amount of 1,000,000
            // with a 50,000 coupon shows 950,000.
            shouldRepay=list.getRepayAmount();
            loanRecordDhkDzmoney.setText(StringUtils.replaceMoney(list.getReceiveAmount()));
            loanRecordDhkFktime.setText(DateUtils.showDateString(list.getLoanMoneyDate()));
            loanRecordDhkYingguaimoney.setText(StringUtils.replaceMoney(list.getRepayAmount()));

            loanRecordDhkHktime.setText(DateUtils.showDateUpload(list.getRepayMoneyDate()));
            loanRecordDhkTime.setText(DateUtils.showDateString(list.getApplyMoneyDate()));
            loanRecordDhkBank.setText(list.getBankName());
            loanRecordDhkBanknum.setText(list.getBankCardNo());

            // Coupons are fetched only for status 2, the only state whose panel has the coupon
            // picker and reduced-amount views.
            getCoupon(list.getApplyMoneyDate()+"");

        } else if (status == 3) {//3、还款中
            common_look.setVisibility(View.VISIBLE);

            loanRecordStatusTe.setBackgroundResource(R.drawable.nolong_loan_huankuangzhong);
            loanRecordStatusTe.setText("Dalam proses pembayaran kembali");
            // An overdue order in status 3 reuses the same panel and fields as status 4; any
            // isOverDue value other than 1 picks the Wuyuqi panel.
            if (isOverDue == 1) {//逾期
                loanRecordYiyuqiLayout.setVisibility(View.VISIBLE);
                loanRecordYiyuqiBtn.setVisibility(View.VISIBLE);
                // The button text is replaced only in this branch; status 4 keeps the text from
                // the layout.
                loanRecordYiyuqiBtn.setText("Periksa informasi pembayaran kembali");
                loanRecordYiyuqiDzmoney.setText(StringUtils.replaceMoney(list.getReceiveAmount()));
                loanRecordYiyuqiFktime.setText(DateUtils.showDateString(list.getLoanMoneyDate()));
                // Concatenated with "" so the day count is shown as text rather than taken as a
                // resource id.
                loanRecordYiyuqiYuqitime.setText(list.getOverDueDays() + "");
                loanRecordYiyuqiYuqifaxi.setText(StringUtils.replaceMoney(list.getFineAmount()));
                loanRecordYiyuqiYingguaimoney.setText(StringUtils.replaceMoney(list.getRepayAmount()));

                loanRecordYiyuqiHktime.setText(DateUtils.showDateUpload(list.getRepayMoneyDate()));
                loanRecordYiyuqiTime.setText(DateUtils.showDateString(list.getApplyMoneyDate()));
                loanRecordYiyuqiBank.setText(list.getBankName());
                loanRecordYiyuqiBanknum.setText(list.getBankCardNo());

            } else {//没逾期
                loanRecordWuyuqiLayout.setVisibility(View.VISIBLE);
                loanRecordWuyuqiBtn.setVisibility(View.VISIBLE);
                loanRecordWuyuqiDzmoney.setText(StringUtils.replaceMoney(list.getReceiveAmount()));
                loanRecordWuyuqiFktime.setText(DateUtils.showDateString(list.getLoanMoneyDate()));
                loanRecordWuyuqiYingguaimoney.setText(StringUtils.replaceMoney(list.getRepayAmount()));

                loanRecordWuyuqiHktime.setText(DateUtils.showDateUpload(list.getRepayMoneyDate()));
                loanRecordWuyuqiTime.setText(DateUtils.showDateString(list.getApplyMoneyDate()));
                loanRecordWuyuqiBank.setText(list.getBankName());
                loanRecordWuyuqiBanknum.setText(list.getBankCardNo());
            }
        } else if (status == 4) {
            // Fills the same Yiyuqi fields as the overdue case of status 3, so a change to one
            // should be matched in the other.
            loanRecordStatusTe.setText("Terlambat");
            loanRecordStatusTe.setBackgroundResource(R.drawable.nolong_loan_yiyuqi);
            loanRecordYiyuqiLayout.setVisibility(View.VISIBLE);
            loanRecordYiyuqiBtn.setVisibility(View.VISIBLE);
            common_look.setVisibility(View.VISIBLE);

            loanRecordYiyuqiDzmoney.setText(StringUtils.replaceMoney(list.getReceiveAmount()));
            loanRecordYiyuqiFktime.setText(DateUtils.showDateString(list.getLoanMoneyDate()));
            loanRecordYiyuqiYuqitime.setText(list.getOverDueDays() + "");
            loanRecordYiyuqiYuqifaxi.setText(StringUtils.replaceMoney(list.getFineAmount()));
            loanRecordYiyuqiYingguaimoney.setText(StringUtils.replaceMoney(list.getRepayAmount()));

            loanRecordYiyuqiHktime.setText(DateUtils.showDateUpload(list.getRepayMoneyDate()));
            loanRecordYiyuqiTime.setText(DateUtils.showDateString(list.getApplyMoneyDate()));
            loanRecordYiyuqiBank.setText(list.getBankName());
            loanRecordYiyuqiBanknum.setText(list.getBankCardNo());

        } else if (status == 5) {//5、放款失败
            loanRecordStatusTe.setText("Pencairan dana gagal");
            loanRecordStatusTe.setBackgroundResource(R.drawable.nolong_loan_fangkuangshibai);
            loanRecordDfkLayout.setVisibility(View.VISIBLE);

            loanRecordDfkDzmoney.setText(StringUtils.replaceMoney(list.getReceiveAmount()));
            loanRecordDfkYingguaimoney.setText(StringUtils.replaceMoney(list.getRepayAmount()));
            loanRecordDfkTime.setText(DateUtils.showDateString(list.getApplyMoneyDate()));
            loanRecordDfkBank.setText(list.getBankName());
            loanRecordDfkBanknum.setText(list.getBankCardNo());

        } else if (status == 6) {//6、审核失败
            // A failed audit shows only the application date.
            loanRecordStatusTe.setText("Audit gagal");
            loanRecordStatusTe.setBackgroundResource(R.drawable.nolong_loan_fangkuangshibai);
            loanRecordShfailLayout.setVisibility(View.VISIBLE);

            loanRecordShfailTime.setText(DateUtils.showDateString(list.getApplyMoneyDate()));

        } else if (status == 7) {//7、已还款
            loanRecordStatusTe.setText("Telah dibayar kembali");
            loanRecordStatusTe.setBackgroundResource(R.drawable.nolong_loan_yihuankuang);
            // isOverDue again picks between two panels: Yhkyyuqi, with overdue days, fine and
            // actual repayment date, or Yhkwuyuqi without the fine.
            if (isOverDue == 1) {
                loanRecordYhkyyuqiLayout.setVisibility(View.VISIBLE);
                loanRecordYhkyyuqiDzmoney.setText(StringUtils.replaceMoney(list.getReceiveAmount()));
                loanRecordYhkyyuqiFktime.setText(DateUtils.showDateString(list.getLoanMoneyDate()));
                loanRecordYhkyyuqiYingguaimoney.setText(StringUtils.replaceMoney(list.getRepayAmount()));

                loanRecordYhkyyuqiYuqitime.setText(list.getOverDueDays() + "");
                loanRecordYhkyyuqiYuqifaxi.setText(StringUtils.replaceMoney(list.getFineAmount()));
                loanRecordYhkyyuqiHktime.setText(DateUtils.showDateUpload(list.getRepayMoneyDate()));
                // The actual repayment date is shown next to the due date in this panel.
                loanRecordYhkyyuqiShktime.setText(DateUtils.showDateUpload(list.getActualRepayMoneyDate()));
                loanRecordYhkyyuqiTime.setText(DateUtils.showDateString(list.getApplyMoneyDate()));
                loanRecordYhkyyuqiBank.setText(list.getBankName());
                loanRecordYhkyyuqiBanknum.setText(list.getBankCardNo());
            } else {
                loanRecordYhkwuyuqiLayout.setVisibility(View.VISIBLE);
                loanRecordYhkwuyuqiDzmoney.setText(StringUtils.replaceMoney(list.getReceiveAmount()));
                loanRecordYhkwuyuqiFktime.setText(DateUtils.showDateString(list.getLoanMoneyDate()));
                loanRecordYhkwuyuqiYingguaimoney.setText(StringUtils.replaceMoney(list.getRepayAmount()));

                loanRecordYhkwuyuqiHktime.setText(DateUtils.showDateUpload(list.getRepayMoneyDate()));
                // In this panel the actual repayment date is written into the view bound as
                // loanRecordYhkwuyuqiYuqitime.
                loanRecordYhkwuyuqiYuqitime.setText(DateUtils.showDateUpload(list.getActualRepayMoneyDate()));
                loanRecordYhkwuyuqiTime.setText(DateUtils.showDateString(list.getApplyMoneyDate()));
                loanRecordYhkwuyuqiBank.setText(list.getBankName());
                loanRecordYhkwuyuqiBanknum.setText(list.getBankCardNo());
            }
        }
    }


    /**
     * Hides the eight status panels. The buttons inside them and the rate link are not reset here,
     * because updateUI only ever makes them visible.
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
     * One handler for the back area, the coupon link, the rate link and the three repay buttons,
     * dispatched by view id.
     */
    @OnClick({R.id.common_back_layout, R.id.loan_record_dhk_btn,R.id.loan_record_coupon,
            R.id.common_look, R.id.loan_record_wuyuqi_btn,
            R.id.loan_record_yiyuqi_btn})
    public void onViewClicked(View view) {
        // A fresh bundle per click, so extras from one action never leak into another.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.common_back_layout:
                NolongLoanInfoActivity.this.finish();
                break;
            case R.id.loan_record_coupon:
                // Sends the currently chosen coupon id (0 if none yet) with the loan date and
                // application time so the picker can match coupons to this loan.
                bundle.putInt("id", id);
                bundle.putInt("LoanDate", listBean.getLoanDate());
                bundle.putString("applyTime", listBean.getApplyMoneyDate()+"");
                // Request code 88 is the code onActivityResult checks for the picker's answer.
                Jump.forwardForResult(mActivity,NolongSelectCouponActivity.class,88,bundle);
                break;
            case R.id.loan_record_dhk_btn:
                // isFastClick2 returning true means a repeated tap, which is ignored so the web
                // page is not opened twice.
                if (NoFastClickUtils.isFastClick2()) {
                    return;
                }
                bundle.putString("url", repayUrl);
                bundle.putString("title", "");
                bundle.putString("type", "repay");
                // The pending-repay button always sends status 1 plus the chosen coupon id, unlike
                // the other two repay buttons.
                bundle.putInt("status", 1);
                bundle.putInt("id", id);

                bundle.putString("orderNo",listBean.getAuditOrderNo());

                Jump.forward(mActivity, NolongWebActivity.class, bundle);
                // Finishing after the launch means going back from the web page does not land on
                // this stale detail screen.
                finish();
                break;
            case R.id.common_look:
                lookDialog();
                break;
            case R.id.loan_record_yiyuqi_btn:
            // Both buttons share this path. Status 4 sends status 1, status 3 sends status 2, any
            // other status sends no status extra, and no coupon id is sent.
            case R.id.loan_record_wuyuqi_btn:
                if (NoFastClickUtils.isFastClick2()) {
                    return;
                }
                bundle.putString("url", repayUrl);
                bundle.putString("title", "");
                bundle.putString("type", "repay");
                bundle.putString("orderNo",listBean.getAuditOrderNo());
                if (status == 4) {
                    bundle.putInt("status", 1);
                } else if (status == 3) {
                    bundle.putInt("status", 2);
                }

                Jump.forward(mActivity, NolongWebActivity.class, bundle);
                finish();
                break;

        }
    }
    /**
     *查看利率详情弹框
     */
    private void lookDialog() {
        // Rebuilds the dialog if it is null, so the rate link works even without the instance made
        // in initView.
        if (promptlyDialog == null) {
            promptlyDialog = new NolongPromptlyDialog(mActivity);
        }
        // Passes type 4 and the two rates stored by updateUI before showing.
        promptlyDialog.setType(4);
        promptlyDialog.setValue(dayRate, punishRate);
        promptlyDialog.show();
        // A new listener replaces the old one on every call; closing just dismisses, and the
        // dialog can be shown again.
        promptlyDialog.setOnDialogCostListener(new NolongPromptlyDialog.onDialogCostListener() {
            @Override
            public void close_onClick() {
                promptlyDialog.dismiss();
            }
        });
    }

    /**
     * Nothing to load here; all the data comes from the intent in initView.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutResId() {
        // Inflated layout that contains every view bound above.
        return R.layout.activity_nolong_recordinfo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only answers from the coupon picker (request code 88) are handled. The result code is
        // not checked, so any non-null returned intent is applied.
        if (requestCode == 88) {
            if(data!=null ){

                // Reads the extras without a null check, so the picker must return a bundle
                // holding "id" and "money".
                id=data.getExtras().getInt("id");
                money=data.getExtras().getLong("money");
                // setFlags replaces the paint flags with strike-through to cross out the original
                // amount, so anti-aliasing is re-enabled right after.
                loanRecordDhkYingguaimoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //删除线
                loanRecordDhkYingguaimoney.getPaint().setAntiAlias(true);//抗锯齿
                // Shows shouldRepay minus the coupon amount; shouldRepay is set only for status 2,
                // so in other states it is 0 and the result is negative.
                couponmoney.setText(StringUtils.replaceMoney(shouldRepay-money));
                couponmoney.setVisibility(View.VISIBLE);
                loanRecordCoupon.setText("Kupon yang dipilih");
            }

        }
    }
    /**
     * Posts status "3" with the order's loan date and creation time. On a reply with code 1 and a
     * non-empty coupon list it shows the coupon notice; any parse failure is only logged.
     */
    protected void getCoupon(String loanCreateTime) {
        Map<String, String> map = new HashMap<>();
        map.put("status","3");
        map.put("loanDate",listBean.getLoanDate()+"");
        map.put("loanCreateTime",loanCreateTime+"");
        loadData("POST", RequestUrl.GETCOUPON, CacheMode.NO_CACHE, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Parses the raw body with Gson. A null entity, a code other than 1, or a null
                    // or empty list leaves the screen unchanged.
                    CouponEntity entity = GsonUtils.json2bean(response.body(), CouponEntity.class);
                    if (entity != null && entity.getCode() == 1) {
                        if (entity.getResponse().getList() != null && entity.getResponse().getList().size() > 0) {
                            initReportDialog();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Both callbacks only defer to StringCallback, so a failed request shows nothing to
            // the user.
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }


        });
    }
    /**
     * Builds a new dialog on each call, centred, the full display width, dimming the screen behind
     * it to 0.4, with a single button that dismisses it.
     */
    private void initReportDialog() {
        phoneDialog = new Dialog(this, R.style.Custom_Progress);
        phoneDialog.setContentView(R.layout.dialog_couponcan);
        dialog_btn = phoneDialog.findViewById(R.id.dialog_btn);

        Display mDisplay = getWindowManager().getDefaultDisplay();
        Window window = phoneDialog.getWindow();
        // The window attributes are edited in place and written back below, so the dim and width
        // only apply after setAttributes.
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.Custom_Progress);//添加动画
        window.setGravity(Gravity.CENTER);//居中显示
        lp.dimAmount = 0.4f;
        // The width is the default display's width in pixels, so the dialog spans the whole
        // screen.
        lp.width = mDisplay.getWidth(); //宽度
        phoneDialog.getWindow().setAttributes(lp);
        dialog_btn.setOnClickListener(new  View.OnClickListener(){
            @Override
            public void onClick ( View v){
                phoneDialog.dismiss();
            }
        });
        // Shown only after the content, window attributes and button listener are all set.
        phoneDialog.show();//显示Dialog

    }
}
