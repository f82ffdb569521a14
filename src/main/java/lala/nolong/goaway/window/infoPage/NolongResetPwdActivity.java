/*
 * Lets the user replace the transaction password by entering the current password and then the new
 * one twice. A click on the confirm button checks that all three fields are filled and that the
 * two new entries match, then posts the three values to the reset endpoint. A server code of 1
 * stores a flag in shared preferences, opens the main screen and closes this one; any other code
 * goes to MsgCodes for a message. The activity registers with the default EventBus in onCreate and
 * unregisters in onDestroy, and any GoMessageEvent resends the request using the current field
 * contents.
 */
package lala.nolong.goaway.window.infoPage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.entity.GoMessageEvent;
import com.example.mylibrary.entity.rEntity;
import com.example.mylibrary.utils.GsonUtils;
import com.example.mylibrary.utils.Jump;
import com.example.mylibrary.utils.NoFastClickUtils;
import com.example.mylibrary.utils.SharedPreferencesUtils;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;

import lala.nolong.goaway.R;
import lala.nolong.goaway.urlutils.RequestUrl;
import lala.nolong.goaway.utils.MsgCodes;
import lala.nolong.goaway.utils.ToastUtil;
import lala.nolong.goaway.utils.UIUtils;
import lala.nolong.goaway.window.ProtectedActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//重设交易密码
public class NolongResetPwdActivity extends ProtectedActivity {
    @BindView(R.id.setpwd_back_layout)
    RelativeLayout setpwdBackLayout;
    @BindView(R.id.setpwd_title)
    TextView setpwdTitle;
    @BindView(R.id.resetpwd_pwd)
    EditText resetpwdPwd;
    @BindView(R.id.resetpwd_firstpwd)
    EditText resetpwdFirstpwd;
    @BindView(R.id.resetpwd_secondpwd)
    EditText resetpwdSecondpwd;
    @BindView(R.id.resetpwd_pwdhint)
    TextView resetpwdPwdhint;
    @BindView(R.id.resetpwd_btn)
    TextView resetpwdBtn;
    @BindView(R.id.resetpwd_forgetpwd)
    TextView resetpwdForgetpwd;
    /**
     * Trimmed copies of the three inputs, taken on the last confirm click; userSetPwd reads the
     * fields again rather than these copies.
     */
    String pwd = "", firstPwd = "", secondPwd = "";

    /**
     * Both initView and initData are empty; all setup for this screen is in onCreate.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nolong_resetpwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the listener setup below, because resetpwdSecondpwd and the
        // other view fields are null until bound.
        ButterKnife.bind(this);
        //埋点
        pushUserBehavior("log_tpw_reset_entry", "进入重设交易密码页面");
        // This registration is what lets reLoadingData receive events, and it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        resetpwdSecondpwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the confirmation field gains focus and the first new password is under 6
                // characters after trimming, the hint is shown; "12345" (length 5) shows it and
                // "123456" does not. Losing focus always hides it.
                if (hasFocus) {
                    if (resetpwdFirstpwd.getText().toString().trim().length() < 6) {
                        resetpwdPwdhint.setVisibility(View.VISIBLE);
                    }
                } else {
                    resetpwdPwdhint.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.setpwd_back_layout, R.id.resetpwd_btn, R.id.resetpwd_forgetpwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setpwd_back_layout:
                finish();
                break;
            case R.id.resetpwd_btn:
                //埋点
                pushUserBehavior("log_tpw_reset_ok", "点击重设密码页面-确认设置");
                // If isFastClick2 returns true the click stops here, and the tracking event above
                // has already been sent.
                if (NoFastClickUtils.isFastClick2()) {
                    return;
                }
                pwd = resetpwdPwd.getText().toString().trim();
                firstPwd = resetpwdFirstpwd.getText().toString().trim();
                secondPwd = resetpwdSecondpwd.getText().toString().trim();
                // An empty field is checked before a mismatch, so a blank current password shows
                // the fill-in toast even when the new entries differ. Only the two new entries are
                // compared with each other; the current password is not checked locally.
                if (pwd.equals("") || firstPwd.equals("") || secondPwd.equals("")) {
                    ToastUtil.show("Harap isi informasi dengan lengkap");
                } else {
                    if (secondPwd.equals(firstPwd)) {
                        userSetPwd();
                    } else {
                        ToastUtil.show("Pengaturan dua kali kata sandi tidak konsisten");
                    }
                }
                break;
            case R.id.resetpwd_forgetpwd:
                Jump.forward(NolongResetPwdActivity.this, NolongForgetPwdActivity.class, true);
                break;
        }
    }

    /**
     * Sends the current password and both new entries under the keys pwd, newpwd and confirmpwd,
     * read fresh from the fields and trimmed, with no caching. The loading indicator appears in
     * onStart and is dismissed in both onSuccess and onError.
     */
    private void userSetPwd() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pwd", resetpwdPwd.getText().toString().trim());
        params.put("newpwd", resetpwdFirstpwd.getText().toString().trim());
        params.put("confirmpwd", resetpwdSecondpwd.getText().toString().trim());
        loadData("POST", RequestUrl.RESETPWD, CacheMode.NO_CACHE, params, new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading("");
            }

            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                rEntity responseObj = GsonUtils.json2bean(response.body(), rEntity.class);
                // If the body does not parse into rEntity, nothing more happens after the loading
                // indicator is dismissed.
                if (null != responseObj) {
                    if (1 == responseObj.getCode()) {
                        // Stores 1 under the key setDealPwd before handing over to
                        // startHomeActivity.
                        SharedPreferencesUtils.saveInt(NolongResetPwdActivity.this, "setDealPwd", 1);
                        startHomeActivity();
                    } else {
                        MsgCodes.showTips(context, responseObj.getCode(), responseObj.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissLoading();
                // Network or HTTP failures are passed to UIUtils.handleFailure along with the
                // activity context.
                UIUtils.handleFailure(context, response);
            }
        });
    }

    private void startHomeActivity() {
        // Finishing after the start removes this form from the back stack, so pressing back from
        // the main screen does not return here.
        startActivity(new Intent(NolongResetPwdActivity.this, NolongMainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregistering, no further events are delivered to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    //接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reLoadingData(GoMessageEvent event) {
        // Every GoMessageEvent repeats the reset request with the values currently in the three
        // fields, whatever the event contains; the event object is not read.
        userSetPwd();
    }

}
