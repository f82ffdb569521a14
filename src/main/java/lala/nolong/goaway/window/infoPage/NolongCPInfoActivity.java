/*
 * Shows the loan form for one product and submits the application. initExtraBundle reads the
 * product into fields, initView binds the views and hides the status block, and initData fills in
 * the amounts, with the promotional display when isActivity is 1. The apply button posts the
 * product id, amount and term. On code 1 the activity sets the shared "order" flag and swaps the
 * form for the status block, whose button opens the loan records. Other codes go to MsgCodes, and
 * network failures go to UIUtils.handleFailure.
 */
package lala.nolong.goaway.window.infoPage;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.entity.rEntity;
import com.example.mylibrary.utils.GsonUtils;
import com.example.mylibrary.utils.Jump;
import com.example.mylibrary.utils.NoFastClickUtils;
import com.example.mylibrary.utils.SharedPreferencesUtils;
import com.example.mylibrary.utils.StringUtils;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import lala.nolong.goaway.R;
import lala.nolong.goaway.custom.NolongPromptlyDialog;
import lala.nolong.goaway.urlutils.RequestUrl;
import lala.nolong.goaway.utils.MsgCodes;
import lala.nolong.goaway.utils.UIUtils;
import lala.nolong.goaway.window.ProtectedActivity;

/**
 * Loan application for the product chosen on the home tab. It shows the amount, term, amount
 * received and amount to repay, submits the application, and then shows the outcome in the status
 * block in place of the form.
 */
public class NolongCPInfoActivity extends ProtectedActivity {

    @BindView(R.id.product_jkmoney)
    TextView productJkmoney;
    @BindView(R.id.product_jkqx)
    TextView productJkqx;
    @BindView(R.id.cash_product_applyfor)
    TextView cashProductApplyfor;
    @BindView(R.id.common_back_layout)
    RelativeLayout commonBackLayout;
    @BindView(R.id.common_screening)
    LinearLayout commonScreening;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.product_jklayout)
    LinearLayout productJklayout;
    @BindView(R.id.product_statusImg)
    ImageView productStatusImg;
    @BindView(R.id.product_statuContent)
    TextView productStatuContent;
    @BindView(R.id.product_statusbtn)
    TextView productStatusbtn;
    @BindView(R.id.cash_product_statuslayout)
    LinearLayout cashProductStatuslayout;
    @BindView(R.id.product_shoukuan)
    TextView productShoukuan;
    @BindView(R.id.product_huankuan)
    TextView productHuankuan;
    @BindView(R.id.product_isactivityhuankuan)
    TextView isActivityHuanKuan;
    @BindView(R.id.product_isactivity)
    TextView productIsactivity;
    @BindView(R.id.common_title_lin)
    LinearLayout titleLayout;
    @BindView(R.id.common_back_img)
    ImageView backImg;
    @BindView(R.id.common_look)
    LinearLayout commonLook;
    @BindView(R.id.common_right_img)
    ImageView commonRightImg;
    @BindView(R.id.common_right_text)
    TextView rightText;

    /**
     * The chosen product, as NolongHomeFragment puts it: amount and term as text, the amounts in
     * rupiah, the rates as fractions per day.
     */
    private String JKmoney = "";
    /**
     * The term in days, as text, sent as loanDate.
     */
    private String JKqx = "";
    /**
     * Stays 0 when the intent carries no extras.
     */
    private long loanProductId;
    private double dayRate;
    private double punishRate;
    /**
     * Shown as the amount received, formatted by StringUtils.replaceMoney.
     */
    private long Shoukuan;
    /**
     * The amount to repay. With a promotion it is the highlighted amount, and otherwise the only
     * repay amount shown.
     */
    private long Huankuan;
    /**
     * 1 turns on the promotional display; any other value shows the plain repay amount.
     */
    private int isActivity;
    /**
     * Used only when isActivity is 1, as the usual amount shown struck through.
     */
    private long showRepayAmount;

    /**
     * Created in initView and reused for every tap on the rate action.
     */
    private NolongPromptlyDialog promptlyDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nolong_cpinfo;
    }

    @Override
    protected void initExtraBundle() {
        // Without extras every field keeps its default: empty text and zero numbers.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            JKmoney = bundle.getString("JKmoney", "");
            JKqx = bundle.getString("JKqx", "");
            loanProductId = bundle.getLong("loanProductId");
            dayRate = bundle.getDouble("dayRate");
            punishRate = bundle.getDouble("punishRate");
            Shoukuan = bundle.getLong("Shoukuan");
            Huankuan = bundle.getLong("Huankuan");
            isActivity = bundle.getInt("isActivity");
            showRepayAmount = bundle.getLong("showRepayAmount");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Views are bound here, and initData and the click handler write to them, so binding has
        // to happen before either runs.
        ButterKnife.bind(this);
        promptlyDialog = new NolongPromptlyDialog(this);
        commonTitle.setText("Ajukan pinjaman");
        // The title bar's rate-details action is shown on this screen.
        commonLook.setVisibility(View.VISIBLE);
        // The status block stays hidden until an application succeeds.
        cashProductStatuslayout.setVisibility(View.GONE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        productJkmoney.setText("Rp " + money(JKmoney));
        productJkqx.setText(JKqx + " Hari");
        productShoukuan.setText("Rp " + StringUtils.replaceMoney(Shoukuan));
        if (isActivity == 1) {
            // With a promotion the usual amount is struck through and the promotional amount to
            // repay is shown beside it.
            productIsactivity.setVisibility(View.VISIBLE);
            isActivityHuanKuan.setVisibility(View.VISIBLE);
            productHuankuan.setText("Rp " + StringUtils.replaceMoney(showRepayAmount));
            // setFlags replaces all the paint's flags with the strike-through flag alone.
            // Anti-aliasing is dropped along with the others, so the next line turns it back on.
            productHuankuan.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            productHuankuan.getPaint().setAntiAlias(true);
            isActivityHuanKuan.setText("Rp " + StringUtils.replaceMoney(Huankuan));
        } else {
            productIsactivity.setVisibility(View.GONE);
            isActivityHuanKuan.setVisibility(View.GONE);
            productHuankuan.setText("Rp " + StringUtils.replaceMoney(Huankuan));
        }
    }

    /**
     * The amount arrives as text; text that is not a whole number is shown as it is.
     */
    private String money(String amount) {
        try {
            // "1500000" is parsed and passed to replaceMoney; text such as "abc" or "" throws here
            // and is returned unchanged.
            return StringUtils.replaceMoney(Long.parseLong(amount));
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /**
     * The amount and term come fixed with the product chosen on the home tab, so tapping them does
     * nothing here.
     */
    @OnClick({R.id.product_jkmoney, R.id.product_jkqx, R.id.cash_product_applyfor,
            R.id.common_back_layout, R.id.product_statusbtn, R.id.common_look})
    public void onViewClicked(View view) {
        // The amount and term views are in the click list but have no case, so taps on them fall
        // through.
        switch (view.getId()) {
            case R.id.common_back_layout:
                finish();
                break;
            case R.id.common_look:
                // Type 4 is the rate dialog: day rate and overdue rate.
                promptlyDialog.setType(4);
                promptlyDialog.setValue(dayRate, punishRate);
                promptlyDialog.show();
                // The listener is set after show; its only job is to close the dialog.
                promptlyDialog.setOnDialogCostListener(() -> promptlyDialog.dismiss());
                break;
            case R.id.cash_product_applyfor:
                // A second tap within the fast-click window is ignored, so one tap cannot send two
                // applications.
                if (NoFastClickUtils.isFastClick2()) {
                    return;
                }
                applyLoan();
                break;
            case R.id.product_statusbtn:
                // After a successful application the new order is followed in the loan records.
                Jump.forward(this, NolongLoanListActivity.class);
                // Finishing here keeps the completed form from coming back on Back.
                finish();
                break;
        }
    }

    private void applyLoan() {
        // The loading view is always cleared in onFinish, whatever the outcome.
        showLoading("");
        Map<String, String> map = new HashMap<>();
        map.put("productId", loanProductId + "");
        // The amount goes to the server as the text received, not as the formatted display value.
        map.put("loanAmount", JKmoney);
        map.put("loanDate", JKqx);
        loadData("POST", RequestUrl.APPLY_LOAN, CacheMode.NO_CACHE, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                rEntity entity = GsonUtils.json2bean(response.body(), rEntity.class);
                if (entity == null) {
                    // A body that cannot be parsed is dropped silently; onFinish still removes the
                    // loading view.
                    return;
                }
                if (1 == entity.getCode()) {
                    // The home tab reloads its panels when it sees this flag on resume.
                    SharedPreferencesUtils.saveboolean(context, "order", true);
                    showApplied();
                } else {
                    // A non-success code is handed to MsgCodes, which either raises a login event
                    // or shows the message.
                    MsgCodes.showTips(context, entity.getCode(), entity.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Only transport failures arrive here; server error codes come through onSuccess.
                UIUtils.handleFailure(context, response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    /**
     * Replaces the form with the status block: the order now waits for review.
     */
    private void showApplied() {
        // The apply button and the rate action are hidden along with the form, so the application
        // cannot be sent again from this screen.
        productJklayout.setVisibility(View.GONE);
        cashProductApplyfor.setVisibility(View.GONE);
        commonLook.setVisibility(View.GONE);
        cashProductStatuslayout.setVisibility(View.VISIBLE);
        productStatusImg.setImageResource(R.drawable.nolong_apply_success);
        productStatuContent.setText("Pengajuan berhasil, pinjaman Anda menunggu untuk diaudit");
        productStatusbtn.setText("Lihat rekor pinjaman");
    }
}
