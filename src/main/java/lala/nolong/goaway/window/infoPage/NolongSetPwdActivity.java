/*
 * Runs the screen where the user sets a transaction password by typing it twice and ticking an
 * agreement box, then sends both entries to the server. initView binds the views, registers this
 * activity on EventBus, and builds an agreement sentence with two links that each open
 * NolongWebActivity. initData reads the "Jump" extra, and that value picks which behavior-log keys
 * are pushed on entry, on the confirm click and on success. The confirm click checks the input
 * before userSetPwd posts it. On success the code saves a flag in shared preferences and finishes.
 * A GoMessageEvent received while registered sends the same request again, and onDestroy undoes
 * the EventBus registration.
 */
package lala.nolong.goaway.window.infoPage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.example.mylibrary.utils.livemsg.OnClickableSpanListener;
import com.example.mylibrary.utils.livemsg.SimplifySpanBuild;
import com.example.mylibrary.utils.livemsg.SpecialTextUnit;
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

public class NolongSetPwdActivity extends ProtectedActivity {
    @BindView(R.id.borrow_biglayout)
    LinearLayout borrowBiglayout;
    @BindView(R.id.setpwd_back_layout)
    RelativeLayout setpwdBackLayout;
    @BindView(R.id.setpwd_firstpwd)
    EditText setpwdFirstpwd;
    @BindView(R.id.setpwd_secondpwd)
    EditText setpwdSecondpwd;
    @BindView(R.id.setpwd_pwdhint)
    TextView setpwdPwdhint;
    @BindView(R.id.setpwd_checkbox)
    CheckBox setpwdCheckbox;
    @BindView(R.id.setpwd_agreement)
    TextView setpwdAgreement;
    @BindView(R.id.setpwd_btn)
    TextView setpwdBtn;
    /**
     * Holds the trimmed values captured on the last confirm click. userSetPwd reads the EditTexts
     * again instead of these fields.
     */
    String firstPwd = "";
    String secondPwd = "";
    /**
     * Holds the entry point: "pCenter", "aut" or some other value. It becomes null when the intent
     * has no "Jump" extra, which is why later checks call "aut".equals(jump) rather than
     * jump.equals.
     */
    String jump = "";
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nolong_setpwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // This registration has a matching unregister in onDestroy. Without that unregister, the
        // bus would keep delivering GoMessageEvent to a destroyed activity.
        EventBus.getDefault().register(this);
        setpwdSecondpwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint hides whenever the second field loses focus. On gaining focus it shows
                // only if the first field, trimmed, is shorter than 6 characters. For example,
                // "abc12" (5) shows it and "abc123" (6) does not. Nothing hides it while focus
                // stays, even if the first field changes.
                if (!hasFocus){
                    //失去焦点
                    setpwdPwdhint.setVisibility(View.GONE);
                }else{
                    //获得焦点
                    if (setpwdFirstpwd.getText().toString().trim().length() < 6){
                        setpwdPwdhint.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // The four units are appended in order to make one sentence. Only the second and fourth
        // units get a click listener. Each listener passes a "url" and "title" bundle to
        // NolongWebActivity.
        SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild(context, setpwdAgreement);
        simplifySpanBuild.appendSpecialUnit(new SpecialTextUnit("Saya setuju dengan  ")
                .setOnClickListener(false, 0xFFFF5000, null).setSpecialTextColor(Color.parseColor("#3D3D3D")))
                .appendSpecialUnit(new SpecialTextUnit("perjanjian pendaftaran")
                        .setOnClickListener(false, Color.WHITE, new OnClickableSpanListener() {
                            @Override
                            public void onClick(TextView tv, String content) {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", "https://static.lender.example/html/app/settingpwd.html");
                                bundle.putString("title", "Perjanjian Pendaftaran");
                                Jump.forward(NolongSetPwdActivity.this, NolongWebActivity.class, bundle);
                            }
                        }).setSpecialTextColor(Color.parseColor("#F5A623")))
                .appendSpecialUnit(new SpecialTextUnit(" dan ")
                        .setOnClickListener(false, Color.WHITE, null).setSpecialTextColor(Color.parseColor("#3D3D3D")))
                .appendSpecialUnit(new SpecialTextUnit("ketentuan penggunaan informasi pengguna")
                        .setOnClickListener(false, Color.WHITE, new OnClickableSpanListener() {
                            @Override
                            public void onClick(TextView tv, String content) {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", "https://static.lender.example/html/app/settingpwdname.html");
                                bundle.putString("title", "Ketentuan Penggunaan Informasi Pengguna");
                                Jump.forward(NolongSetPwdActivity.this, NolongWebActivity.class, bundle);
                            }
                        }).setSpecialTextColor(Color.parseColor("#F5A623")));
        setpwdAgreement.setText(simplifySpanBuild.build());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // TextUtils.isEmpty covers both a missing extra (null) and "". In either case no entry log
        // is pushed.
        jump = getIntent().getStringExtra("Jump");
        //跳转过来的页面 jump
        if (!TextUtils.isEmpty(jump)){
            if (jump.equals("pCenter")){
                pushUserBehavior("log_center_settpaw", "个人中心进入设置交易密码页面");
            }else if(jump.equals("aut")){
                pushUserBehavior("log_myinfo_tpwset_entry", "我的认证－进入设置交易密码页面");
            }else{
                pushUserBehavior("log_tpwset_entry", "进入设置交易密码页面");
            }
        }
    }

    @OnClick({R.id.setpwd_back_layout, R.id.setpwd_btn, R.id.setpwd_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setpwd_back_layout:
                finish();
                break;
            case R.id.setpwd_btn:
                // The click is logged before the fast-click check, so a throttled repeat tap is
                // still logged.
                if ("aut".equals(jump)){
                    pushUserBehavior("log_myinfo_tpwset", "我的认证－点击交易密码确认设置");
                }else{
                    pushUserBehavior("log_tpwset", "点击交易密码确认设置");
                }
                if (NoFastClickUtils.isFastClick2()){
                    return;
                }
                firstPwd = setpwdFirstpwd.getText().toString().trim();
                secondPwd = setpwdSecondpwd.getText().toString().trim();
                // Inputs are trimmed first, so a field holding only spaces counts as empty. The
                // checks run in order: empty, mismatch, unticked agreement. Only the first failure
                // is shown. No length rule is enforced here; the 6-character limit only drives the
                // hint.
                if (firstPwd.equals("") || secondPwd.equals("")){
                    ToastUtil.show("Harap isi informasi dengan lengkap");
                }else{
                    if (secondPwd.equals(firstPwd)){
                        if (setpwdCheckbox.isChecked()){
                            userSetPwd();
                        }else{
                            ToastUtil.show("Silakan pilih perjanjian");
                        }
                    }else{
                        ToastUtil.show("Pengaturan dua kali kata sandi tidak konsisten");
                    }
                }
                break;
        }
    }

    //设置交易密码
    private void userSetPwd(){
        HashMap<String,String> params = new HashMap<String,String>();
        // The values are re-read and trimmed from the fields, so a call from reLoadingData uses
        // whatever the fields hold at that moment.
        params.put("dealPwd",setpwdFirstpwd.getText().toString().trim());
        params.put("confirmDealPwd",setpwdSecondpwd.getText().toString().trim());
        loadData("POST", RequestUrl.SETPWD, CacheMode.NO_CACHE, params, new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The loading view opens when the request starts and is dismissed in both
                // onSuccess and onError.
                showLoading("");
            }
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                // If the body does not parse, entity is null and only the loading view is
                // dismissed; no message is shown.
                rEntity entity = GsonUtils.json2bean(response.body(), rEntity.class);
                if (entity != null) {
                    // Code 1 means success. Any other code goes to MsgCodes.showTips with the
                    // server's message.
                    if (1 == entity.getCode()){
                        if ("aut".equals(jump)){
                            pushUserBehavior("log_myinfo_tpwset_successwindow", "我的认证－弹出交易密码设置成功窗口");
                        }else{
                            pushUserBehavior("log_tpwset_successwindow", "弹出交易密码设置成功窗口");
                        }
                        // Saves setDealPwd as 1 on every success. It stores "type" as "aut" only
                        // when the screen was entered from "aut".
                        SharedPreferencesUtils.saveInt(NolongSetPwdActivity.this, "setDealPwd",1);
                        //aut  我的认证－进入设置交易密码页面
                        if ("aut".equals(jump)){
                            SharedPreferencesUtils.saveString(NolongSetPwdActivity.this, "type", "aut");
                        }
                        NolongSetPwdActivity.this.finish();
                    }else{
                        MsgCodes.showTips(context, entity.getCode(), entity.getMsg());
                    }
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissLoading();
                UIUtils.handleFailure(context, response);
            }
        });
    }

    private void startHomeActivity(){
        // Opens NolongMainActivity and finishes this screen.
        Intent intent = new Intent(NolongSetPwdActivity.this, NolongMainActivity.class);
        startActivity(intent);
        NolongSetPwdActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reLoadingData(GoMessageEvent goMessageEvent){
        // Any GoMessageEvent posted while this activity is registered resends the request on the
        // main thread. It skips the empty, match and agreement checks in onViewClicked.
        userSetPwd();
    }
}
