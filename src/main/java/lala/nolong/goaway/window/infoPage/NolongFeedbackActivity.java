/*
 * Lets the user submit a text complaint and call the support number read from SharedPreferences. A
 * tap on the submit button trims the input into the content field and posts it if it is not empty.
 * Success shows a toast and closes the page. The activity registers with EventBus in initView and
 * unregisters in onDestroy. Every GoMessageEvent delivered in between resends the last stored
 * content through submitFeedback.
 */
package lala.nolong.goaway.window.infoPage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.entity.GoMessageEvent;
import com.example.mylibrary.entity.rEntity;
import com.example.mylibrary.utils.GsonUtils;
import com.example.mylibrary.utils.SharedPreferencesUtils;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import lala.nolong.goaway.R;
import lala.nolong.goaway.urlutils.RequestUrl;
import lala.nolong.goaway.utils.MsgCodes;
import lala.nolong.goaway.utils.ToastUtil;
import lala.nolong.goaway.utils.UIUtils;
import lala.nolong.goaway.window.ProtectedActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NolongFeedbackActivity extends ProtectedActivity {

    @BindView(R.id.common_back_layout)
    RelativeLayout commonBackLayout;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.feedback_et)
    EditText feedbackEt;
    @BindView(R.id.feedback_btn)
    TextView feedbackBtn;
    @BindView(R.id.common_title_lin)
    LinearLayout common_title_lin;
    @BindView(R.id.feedback_phone)
    TextView feedback_phone;
    @BindView(R.id.common_back_img)
    ImageView backImg;

    /**
     * Last trimmed input. Only the submit button sets it, and reLoadingData reuses it.
     */
    String content = "";
    /**
     * Loaded once in initView. The displayed number and the dial intent both use this value.
     */
    String servicePhone = "";

    Activity mActivity;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mActivity = this;
        // This registration is paired with unregister in onDestroy, so events stop reaching the
        // activity once it is destroyed.
        EventBus.getDefault().register(this);
        servicePhone = SharedPreferencesUtils.getString(mActivity, "servicePhone", "");
        feedback_phone.setText(servicePhone);
        commonTitle.setText("Keluhan pengguna");
        commonTitle.setTextColor(getResources().getColor(R.color.white));
        backImg.setBackgroundResource(R.drawable.nolong_back_white);
        common_title_lin.setBackground(null);
    }

    /**
     * No request is made on open. The page sends data only when the user submits.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.common_back_layout, R.id.feedback_btn, R.id.feedback_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_back_layout:
                finish();
                break;
            case R.id.feedback_btn:
                content = feedbackEt.getText().toString().trim();
                // A blank or whitespace-only entry trims to empty and only shows a prompt, so no
                // request is sent.
                if (!content.equals("")) {
                    submitFeedback();
                } else {
                    ToastUtil.show("Harap isi informasi dengan lengkap");
                }
                break;
            case R.id.feedback_phone:
                // The callback goes to the base class's checkPermission together with CALL_PHONE.
                // The dial inside uses ACTION_CALL, which needs that permission.
                checkPermission(new CheckPermListener() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void superPermission() {
                        // ACTION_CALL starts the call directly instead of opening the dialer,
                        // using "tel:" followed by the stored number.
                        Intent phoneIntent = new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:" + servicePhone));
                        startActivity(phoneIntent);
                    }
                }, R.string.read_phonenum, Manifest.permission.CALL_PHONE);
                break;
        }
    }

    //  【意见反馈】
    private void submitFeedback() {
        showLoading("");
        Map<String, String> map = new HashMap<>();
        map.put("content", content);

        loadData("POST", RequestUrl.SUBMITFEEDBACK, CacheMode.NO_CACHE, map,
            new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // A null parse result is ignored without any message. Code 1 is success, and
                    // any other code goes to MsgCodes.showTips with the server message.
                    rEntity mrEntity = GsonUtils.json2bean(response.body(), rEntity.class);
                    if (mrEntity != null) {
                        if (1 == mrEntity.getCode()) {
                            ToastUtil.show("Kirim berhasil");
                            finish();
                        } else {
                            MsgCodes.showTips(context, mrEntity.getCode(), mrEntity.getMsg());
                        }
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // Network or HTTP failures go to UIUtils.handleFailure, and onFinish still
                    // dismisses the loading indicator.
                    UIUtils.handleFailure(mActivity, response);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissLoading();
                }
            });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reLoadingData(GoMessageEvent event) {
        // Runs on the main thread for any GoMessageEvent, whatever it carries. It resubmits the
        // stored content without the empty check that the submit button applies.
        submitFeedback();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nolong_feedback;
    }

}
