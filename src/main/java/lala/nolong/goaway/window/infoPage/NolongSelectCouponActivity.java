/*
 * Shows the coupons for a loan in a list with two tabs and returns the chosen coupon to the
 * caller. initData reads id, LoanDate and applyTime from the launching intent, sets up the adapter
 * and requests status "3". The tab clicks set the type field, request "3" or "4" again and move
 * the underline. Each response either fills the adapter, passing it the type current when the
 * response arrives and the id, or shows the empty view instead. A row tap has effect only while
 * type is 3, returning the coupon's id and reduce amount with result code 100.
 */
package lala.nolong.goaway.window.infoPage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.utils.GsonUtils;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import lala.nolong.goaway.R;
import lala.nolong.goaway.adaptor.NolongCouponAdapter;
import lala.nolong.goaway.entity.CouponEntity;
import lala.nolong.goaway.urlutils.RequestUrl;
import lala.nolong.goaway.utils.MsgCodes;
import lala.nolong.goaway.window.ProtectedActivity;

/**
 * 优惠卷
 */
public class NolongSelectCouponActivity extends ProtectedActivity {

    @BindView(R.id.common_back_layout)
    RelativeLayout commonBackLayout;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_title_lin)
    LinearLayout commonTitleLin;
    @BindView(R.id.coupon_can)
    TextView couponCan;
    @BindView(R.id.coupon_can_line)
    ImageView couponCanLine;
    @BindView(R.id.coupon_uncan)
    TextView couponUncan;
    @BindView(R.id.coupon_uncan_line)
    ImageView couponUncanLine;
    @BindView(R.id.selectcoupon_lv)
    ListView selectcouponLv;
    Activity mActivity;
    NolongCouponAdapter couponAdapter;
    @BindView(R.id.coupon_empty)
    LinearLayout couponEmpty;
    /**
     * id, LoanDate and applyTime come from the intent extras. LoanDate and applyTime are sent with
     * every coupon request, and id is passed to the adapter with each list.
     */
    private int id;
    private int LoanDate;
    private String applyTime = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Views are bound here; initData uses selectcouponLv, so it needs this binding to have run
        // first.
        ButterKnife.bind(this);
        mActivity = this;
        commonTitleLin.setBackground(null);
        commonTitle.setText("Pilih kupon");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getExtras() must not be null, so the caller has to start this screen with extras; a
        // missing int key reads as 0.
        id = getIntent().getExtras().getInt("id");
        LoanDate = getIntent().getExtras().getInt("LoanDate");
        applyTime = getIntent().getExtras().getString("applyTime");
        couponAdapter = new NolongCouponAdapter(this);
        selectcouponLv.setAdapter(couponAdapter);
        // The first load uses status "3", which matches the initial type of 3 and the underlined
        // usable tab.
        getCoupon("3");
        selectcouponLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // type is read at tap time, so taps on rows shown under the unusable tab (type 4)
                // do nothing.
                if (type == 3) {
                    Intent intent = new Intent();
                    intent.putExtra("id", couponAdapter.getmList().get(i).getId());
                    intent.putExtra("money", couponAdapter.getmList().get(i).getReduce());
                    // The caller receives result code 100 with the extras id and money, where
                    // money holds the coupon's reduce value.
                    setResult(100, intent);
                    finish();
                }

            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nolong_selectcoupon;
    }

    @OnClick({R.id.common_back_layout, R.id.coupon_can, R.id.coupon_uncan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_back_layout:
                finish();
                break;
            case R.id.coupon_can:
                //可使用
                type = 3;
                getCoupon("3");
                // clearView hides both underlines, and then only the selected tab's underline is
                // shown again.
                clearView();
                couponCanLine.setVisibility(View.VISIBLE);
                break;
            case R.id.coupon_uncan:
                //不可使用
                type = 4;
                getCoupon("4");
                clearView();
                couponUncanLine.setVisibility(View.VISIBLE);
                break;
        }
    }


    public void clearView() {
        couponCanLine.setVisibility(View.GONE);
        couponUncanLine.setVisibility(View.GONE);
    }

    /**
     * Tab selector: 3 for usable and 4 for unusable, as the click comments mark. It starts at 3 to
     * match the first request.
     */
    int type = 3;

    /**
     * Posts status, applyTime as loanCreateTime and LoanDate as text, with no caching. The loading
     * indicator is shown before sending and dismissed in onFinish, so it closes on success and
     * failure alike.
     */
    protected void getCoupon(String status) {
        showLoading("");
        Map<String, String> params = new HashMap<>();
        params.put("status", status);
        params.put("loanCreateTime", applyTime);
        params.put("loanDate", LoanDate + "");
        loadData("POST", RequestUrl.GETCOUPON, CacheMode.NO_CACHE, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    CouponEntity couponEntity = GsonUtils.json2bean(response.body(), CouponEntity.class);
                    // A code of 1 with a non-empty list shows the list; a null or empty list shows
                    // couponEmpty; a body that does not parse shows request_failed; any other code
                    // goes to MsgCodes.
                    if (couponEntity != null && couponEntity.getCode() == 1) {

                        if (couponEntity.getResponse().getList() != null && couponEntity.getResponse().getList().size() > 0) {
                            selectcouponLv.setVisibility(View.VISIBLE);
                            couponEmpty.setVisibility(View.GONE);
                            couponAdapter.setmList(couponEntity.getResponse().getList(), type, id);
                        } else {
                            selectcouponLv.setVisibility(View.GONE);
                            couponEmpty.setVisibility(View.VISIBLE);
                        }
                    } else if (couponEntity == null) {
                        showToast(R.string.request_failed);
                    } else {
                        MsgCodes.showTips(context, couponEntity.getCode(), couponEntity.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }

            @Override
            public void onError(Response<String> response) {
                // Failures reach only the superclass handler and no message is shown here;
                // onFinish still closes the loading indicator.
                super.onError(response);
            }
        });
    }


}
