/*
 * Shows the user's coupons in three tabs and lets used or expired ones be deleted by long press.
 * initData attaches NolongCouponAdapter and loads the first tab. Tab taps in onViewClicked set
 * typetag, request the list again and move the underline. getCoupon serves both the list request
 * and the delete request and tells them apart by its third argument. The delete path relies on
 * deletePosition, which initReportDialog records before its confirm button can fire, and typetag
 * is read when each list response arrives.
 */
package lala.nolong.goaway.window.infoPage;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
 * 优惠券列表
 */
public class NolongCouponActivity extends ProtectedActivity {

    @BindView(R.id.common_back_layout)
    RelativeLayout commonBackLayout;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_title_lin)
    LinearLayout commonTitleLin;
    @BindView(R.id.coupon_unused)
    TextView couponUnused;
    @BindView(R.id.coupon_unused_line)
    ImageView couponUnusedLine;
    @BindView(R.id.coupon_used)
    TextView couponUsed;
    @BindView(R.id.coupon_used_line)
    ImageView couponUsedLine;
    @BindView(R.id.coupon_expired)
    TextView couponExpired;
    @BindView(R.id.coupon_expired_line)
    ImageView couponExpiredLine;
    @BindView(R.id.coupon_lv)
    ListView couponLv;
    @BindView(R.id.coupon_empty)
    LinearLayout couponEmpty;

    /**
     * Current tab as sent to the server: 0 on open, 2 after tapping coupon_used, 1 after
     * coupon_expired. It is also passed to the adapter and checked before a long-press delete.
     */
    int typetag = 0;
    /**
     * Row index chosen in initReportDialog. The delete response removes this row from the
     * adapter's list.
     */
    int deletePosition;
    NolongCouponAdapter couponAdapter;

    Activity mActivity;
    private Dialog phoneDialog;

    private TextView dialogPhoneNum;
    private TextView dialogCancle;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Fields are bound first so the view setup below and initData can use them.
        ButterKnife.bind(this);
        mActivity = this;
        commonTitleLin.setBackground(null);
        commonTitle.setText("Kupon");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        couponAdapter = new NolongCouponAdapter(this);
        couponLv.setAdapter(couponAdapter);

        // Opens on status 0, matching typetag's initial value.
        getCoupon("0", RequestUrl.GETCOUPON, "list");

        couponLv
            .setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Only tabs with typetag 2 or 1 offer deletion, so on tab 0 a long press does
                    // nothing. The id comes from the adapter's current list at row i.
                    if (typetag == 2 || typetag == 1) {
                        initReportDialog(couponAdapter.getmList().get(i).getId(), i);
                    }

                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
    }

    //我的优惠券 0有效 1 失效 2 使用过的
    @OnClick({R.id.common_back_layout, R.id.coupon_unused, R.id.coupon_used, R.id.coupon_expired})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_back_layout:
                finish();
                break;
            case R.id.coupon_unused:
                // typetag is set before the request because onSuccess reads it when passing items
                // to the adapter. Example: tapping coupon_used sets 2, posts status "2", hides all
                // three underline images through clearView, then shows couponUsedLine.
                typetag = 0;
                getCoupon("0", RequestUrl.GETCOUPON, "list");
                clearView();
                couponUnusedLine.setVisibility(View.VISIBLE);
                break;
            case R.id.coupon_used:
                typetag = 2;
                getCoupon("2", RequestUrl.GETCOUPON, "list");
                clearView();
                couponUsedLine.setVisibility(View.VISIBLE);
                break;
            case R.id.coupon_expired:
                typetag = 1;
                getCoupon("1", RequestUrl.GETCOUPON, "list");
                clearView();
                couponExpiredLine.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Hides every tab underline so the caller can show just the selected one.
     */
    public void clearView() {
        couponUnusedLine.setVisibility(View.GONE);
        couponUsedLine.setVisibility(View.GONE);
        couponExpiredLine.setVisibility(View.GONE);
    }

    // 我的优惠券优惠券列表
    protected void getCoupon(String status, String url, String s) {
        // The loading indicator shown here is dismissed in onFinish, which runs after success and
        // after error alike.
        showLoading("");
        Map<String, String> map = new HashMap<>();

        // When s is "list", the first argument is a status code sent as status. For any other s,
        // such as initReportDialog's "delete", it is sent as the coupon id instead.
        if (s.equals("list")) {
            map.put("status", status);
        } else {
            map.put("id", status);
        }

        loadData("POST", url, CacheMode.NO_CACHE, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    CouponEntity couponEntity =
                        GsonUtils.json2bean(response.body(), CouponEntity.class);
                    // Code 1 marks success. A null entity gets a generic failure toast, and any
                    // other code is passed with its message to MsgCodes.showTips.
                    if (couponEntity != null && couponEntity.getCode() == 1) {
                        if (s.equals("list")) {
                            // A null or empty list hides the ListView and shows the empty layout.
                            // The adapter keeps its previous items in that case.
                            if (couponEntity.getResponse().getList() != null
                                && couponEntity.getResponse().getList().size() > 0) {
                                couponLv.setVisibility(View.VISIBLE);
                                couponEmpty.setVisibility(View.GONE);
                                couponAdapter.setmList(couponEntity.getResponse().getList(), typetag);
                            } else {
                                couponLv.setVisibility(View.GONE);
                                couponEmpty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // The server accepted the delete, so the row at deletePosition is
                            // removed locally and the list redrawn, with no new list request.
                            couponAdapter.getmList().remove(deletePosition);
                            couponAdapter.notifyDataSetChanged();
                        }
                    } else if (couponEntity == null) {
                        showToast(R.string.request_failed);
                    } else {
                        MsgCodes.showTips(context, couponEntity.getCode(), couponEntity.getMsg());
                    }
                } catch (Exception e) {
                    // Parsing or view errors are only printed, leaving the screen as it was.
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
                super.onError(response);
            }
        });
    }

    /**
     * 删除操作
     */
    private void initReportDialog(final int id, int position) {
        // Stored in a field because the delete response, not this method, removes the row.
        deletePosition = position;
        phoneDialog = new Dialog(this, R.style.phone_dialog);
        phoneDialog.setContentView(R.layout.dialog_terobosan_phone);
        dialogPhoneNum = phoneDialog.findViewById(R.id.dialog_phonenum);
        dialogCancle = phoneDialog.findViewById(R.id.dialog_cancel);

        dialogPhoneNum.setText("Delete");
        Display display = getWindowManager().getDefaultDisplay();
        Window dialogWindow = phoneDialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow
            .getAttributes();
        dialogWindow.setWindowAnimations(R.style.PopupAnimation);
        dialogWindow.setGravity(Gravity.BOTTOM);
        // The dialog sits at the bottom of the screen at full display width and dims the page
        // behind it by 40%.
        layoutParams.dimAmount = 0.4f;
        layoutParams.width = display.getWidth();
        phoneDialog.getWindow().setAttributes(layoutParams);
        dialogPhoneNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The numeric id becomes a string for the request map. For example, id 57 is sent
                // as id "57".
                getCoupon(id + "", RequestUrl.GETCOUPONDELETE, "delete");
                phoneDialog.dismiss();
            }
        });
        dialogCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneDialog.dismiss();
            }
        });

        phoneDialog.show();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nolong_coupon;
    }
}
