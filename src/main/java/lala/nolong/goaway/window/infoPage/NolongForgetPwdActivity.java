/*
 * Runs a two-stage password reset on one screen. The first stage loads a captcha image, which also
 * stores its key. The user then requests an SMS code, which starts a countdown or reloads the
 * captcha on failure, and submits phone plus SMS code. When the server accepts, `type` flips to
 * false and the layout swaps to two new-password fields. The second stage posts matching
 * passwords, and on success it opens NolongMainActivity and closes this screen. `methodType`
 * records which request's success callback ran last, so that a GoMessageEvent on the EventBus can
 * replay that request.
 */
package lala.nolong.goaway.window.infoPage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.entity.GoMessageEvent;
import com.example.mylibrary.entity.rEntity;
import com.example.mylibrary.utils.Base64Util;
import com.example.mylibrary.utils.CountDownTimerUtil;
import com.example.mylibrary.utils.GsonUtils;
import com.example.mylibrary.utils.NoFastClickUtils;
import com.example.mylibrary.utils.SharedPreferencesUtils;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.makeramen.roundedimageview.RoundedImageView;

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

public class NolongForgetPwdActivity extends ProtectedActivity implements CountDownTimerUtil.OnCountDownTimerListener {
    /**
     * True during the phone/captcha/SMS stage; set to false once the SMS code is accepted, which
     * switches what the commit button does.
     */
    boolean type=true;
    /**
     * Trimmed snapshots of the input fields, taken when the commit button is pressed.
     */
    String firstPwd="",secondPwd="",phone="",pvalue="",sms="";
    /**
     * Key returned with the captcha image and sent with the SMS request; it stays null until the
     * first image response succeeds.
     */
    private String captchakeyNum;
    @BindView(R.id.forget_pwd_phoneET)
    TextView forgetPwdPhoneET;
    @BindView(R.id.forget_pwd_getcode)
    TextView forgetPwdGetcode;
    @BindView(R.id.forget_pwd_picture_code)
    RoundedImageView forgetPwdPictureCode;
    @BindView(R.id.forget_pwd_picture_value)
    EditText forgetPwdPictureValue;
    @BindView(R.id.borrow_biglayout)
    LinearLayout borrowBiglayout;
    @BindView(R.id.forget_pwd_smsvalue)
    EditText forgetPwdSmsvalue;
    @BindView(R.id.forget_putpwd_layout)
    LinearLayout forgetPutpwdLayout;
    @BindView(R.id.forget_pwd_commitLogin)
    TextView forgetPwdCommitLogin;
    @BindView(R.id.forget_putpwd_fail)
    TextView forgetPutpwdFail;
    @BindView(R.id.forget_putpwd_first)
    EditText forgetPutpwdFirst;
    @BindView(R.id.forget_putpwd_second)
    EditText forgetPutpwdSecond;
    @BindView(R.id.forget_back_layout)
    RelativeLayout forgetBackLayout;
    @BindView(R.id.forget_pwd_title)
    TextView forgetPwdTitle;
    @BindView(R.id.forget_pwd_top)
    TextView forgetPwdTop;
    private CountDownTimerUtil mCountDownTimerUtil;
/**
 * Request to replay on GoMessageEvent: 0 sends the SMS code, 1 verifies it, and any other value
 * sets the password. It starts at 0, so an event that arrives before any response resends the SMS
 * request.
 */
int methodType=0;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nolong_forget_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before any view field is used below; registering here pairs with the
        // unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Prefills the phone from the "pno" preference, or leaves it empty when none is saved.
        forgetPwdPhoneET.setText(SharedPreferencesUtils.getString(this,"pno",""));
        // When the confirm field gains focus while the first password trims to fewer than 6
        // characters (e.g. "abc", length 3), the failure hint appears; losing focus always hides
        // it.
        forgetPutpwdSecond.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
          if(forgetPutpwdFirst.getText().toString().trim().length()<6){
                      forgetPutpwdFail.setVisibility(View.VISIBLE);
          }

                }else{
                    forgetPutpwdFail.setVisibility(View.INVISIBLE);
                }

            }
        });
        // Loads the first captcha as soon as the screen is created, so captchakeyNum is available
        // for the SMS request.
        getImageCode();
    }

    @Override
    protected void initExtraBundle() {
        super.initExtraBundle();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initData(Bundle bundle) {
        // The timer drives the SMS button label through onTimeTick and restores the button in
        // onTimeFinish.
        mCountDownTimerUtil = new CountDownTimerUtil(60, 1);
        mCountDownTimerUtil.setOnFinishListener(this);
    }

    @OnClick({R.id.forget_pwd_getcode, R.id.forget_pwd_commitLogin, R.id.forget_back_layout, R.id.forget_pwd_picture_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_pwd_getcode:
                // The tap is logged before the fast-click check, so suppressed repeat taps are
                // still recorded.
                pushUserBehavior("log_tpw_forget_getvcode","点击忘记密码页面-获取验证码");
                if (NoFastClickUtils.isFastClick2()) {
                    return;
                }
                // Only the captcha text is passed in; sendIdentifyingCode reads the phone from its
                // field itself.
                sendIdentifyingCode(forgetPwdPictureValue.getText().toString().trim());
                break;
            case R.id.forget_pwd_commitLogin:
                if (NoFastClickUtils.isFastClick2()) {
                    return;
                }
                if (type){
                    pushUserBehavior("log_tpw_resetnow","点击忘记密码页面-重设密码");
                    phone= forgetPwdPhoneET.getText().toString().trim();
                    pvalue=forgetPwdPictureValue.getText().toString().trim();
                    sms=forgetPwdSmsvalue.getText().toString().trim();
                    // Phone, captcha and SMS code must all be non-empty after trimming, or a toast
                    // is shown and no request is made.
                    if(!phone.equals("")&&!pvalue.equals("")&&!sms.equals("")){
                        userForgetByPicture();
                    }else{
                        ToastUtil.show("Harap isi informasi dengan lengkap");
                    }

                }else{
                    pushUserBehavior("log_tpw_forget_reset_ok","点击忘记密码页面-确认设置");
                    firstPwd=forgetPutpwdFirst.getText().toString().trim();
                    secondPwd=forgetPutpwdSecond.getText().toString().trim();
                    if(!firstPwd.equals("")&&!secondPwd.equals("")){
                        // The comparison runs on trimmed text, so "abc123 " and "abc123" count as
                        // equal.
                        if(secondPwd.equals(firstPwd)){
                            userSetPwd();
                        }else{
                            ToastUtil.show("Pengaturan dua kali kata sandi tidak konsisten");
                        }
                    }else{
                        ToastUtil.show("Harap isi informasi dengan lengkap");
                    }

                }

                break;

            case R.id.forget_back_layout:
                finish();
                break;
            case R.id.forget_pwd_picture_code:
                if (NoFastClickUtils.isFastClick2()) {
                    return;
                }
                getImageCode();
                break;
        }
    }
    /**
     * Posts with no parameters; a code of 1 stores the new key and decodes the Base64 image into
     * the captcha view. Any other code shows the server message instead.
     */
    private void getImageCode(){
        HashMap<String, String> map = new HashMap<>();
        loadData("POST", RequestUrl.GET_IMAGE_CODE, CacheMode.NO_CACHE,map, new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                System.out.println("图片验证码结果："+response.body());
                rEntity entity = GsonUtils.json2bean(response.body(), rEntity.class);
                // An unparseable body gives a null entity, and the old image and key are kept.
                if (entity != null) {
                    if (1 == entity.getCode()) {
                        captchakeyNum=entity.getResponse().getCont().getCaptchakey();
                        byte[] bitmapArray;
                        bitmapArray= Base64Util.decode(entity.getResponse().getCont().getCaptchacont());
                        Bitmap bmp =  bytes2Bitmap(bitmapArray);
                                forgetPwdPictureCode.setImageBitmap(bmp);

                    } else {
                        showToast(entity.getMsg());
                    }
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIUtils.handleFailure(context, response);
            }
        });
    }

    /**
     * An empty array yields null, and setImageBitmap(null) clears the view; BitmapFactory also
     * returns null for bytes it cannot decode.
     */
    private  Bitmap bytes2Bitmap(byte[] b) {
        if (b.length != 0) {
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        }
        else {
            return null;
        }
    }

    @Override
    public void onTimeTick(long secondsUntilFinished) {
        // Shows the remaining count, e.g. 42 becomes "42 (s)".
        forgetPwdGetcode.setText(secondsUntilFinished+" (s)");
    }

    @Override
    public void onTimeFinish() {
        // Restores the enabled state, label, color and background that the successful SMS request
        // changed.
        forgetPwdGetcode.setEnabled(true);
        forgetPwdGetcode.setText(UIUtils.getString(R.string.huoquyanzhengma));
        forgetPwdGetcode.setTextColor(getResources().getColor(R.color.white));
        forgetPwdGetcode.setBackgroundResource(R.drawable.nolong_login_white);
    }

    private void sendIdentifyingCode(String captcha) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", forgetPwdPhoneET.getText().toString().trim());
        map.put("captcha",captcha);
        map.put("captchakey",captchakeyNum);
        loadData("POST", RequestUrl.GETSMS, CacheMode.NO_CACHE,map, new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                System.out.println("短信验证码结果："+response.body());
                // Set before parsing, so a later GoMessageEvent replays the SMS request even when
                // this body did not parse.
                methodType=0;
                rEntity entity = GsonUtils.json2bean(response.body(), rEntity.class);
                if (entity != null) {
                    if (1 == entity.getCode()) {
                        // The button stays disabled until onTimeFinish re-enables it, which blocks
                        // new SMS requests during the countdown.
                        mCountDownTimerUtil.start();
                        forgetPwdGetcode.setEnabled(false);
                        forgetPwdGetcode.setTextColor(getResources().getColor(R.color.black));
                        forgetPwdGetcode.setBackground(null);
                    } else {
                        showToast(entity.getMsg());//showToast()这里就弹出Toast
                        forgetPwdGetcode.setEnabled(true);
                        forgetPwdGetcode.setText("Dapatkan");
                        forgetPwdGetcode.setBackgroundResource(R.drawable.nolong_login_white);
                        forgetPwdGetcode.setTextColor(getResources().getColor(R.color.white));
                        // Loads a new captcha after a rejection, which replaces both the image and
                        // captchakeyNum before the next attempt.
                        getImageCode();
                    }
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIUtils.handleFailure(context, response);
                forgetPwdGetcode.setEnabled(true);
                forgetPwdGetcode.setText("Dapatkan");
                forgetPwdGetcode.setTextColor(getResources().getColor(R.color.white));
                forgetPwdGetcode.setBackgroundResource(R.drawable.nolong_login_white);
                // A transport failure resets the button the same way a rejected response does, and
                // also reloads the captcha.
                getImageCode();
            }
        });
    }

    /**
     * Sends the SMS code with the phone; the captcha value is not part of this request.
     */
    private void userForgetByPicture(){
        HashMap<String, String> map = new HashMap<>();
        map.put("code", forgetPwdSmsvalue.getText().toString().trim());
        map.put("phone", forgetPwdPhoneET.getText().toString().trim());
        loadData("POST", RequestUrl.FORGETPWD, CacheMode.NO_CACHE,map, new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The loading indicator opens when the request starts and is dismissed in both
                // onSuccess and onError.
                showLoading("");
            }

            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                rEntity entity = GsonUtils.json2bean(response.body(), rEntity.class);
                if (entity != null) {
                    // Set only when the body parses, so a replay then repeats this verification.
                    methodType=1;
                    if (1 == entity.getCode()) {
                        type=false;
                        borrowBiglayout.setVisibility(View.GONE);
                        forgetPutpwdLayout.setVisibility(View.VISIBLE);
                        // Relabels the shared commit button for the second stage; `type` now
                        // routes the next tap to userSetPwd.
                        forgetPwdCommitLogin.setText("Konfirmasikan pengaturan");
                    } else {
                        // Non-success codes go through MsgCodes, which decides the message from
                        // both code and text.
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
    /**
     * Posts the trimmed new password and its confirmation; onViewClicked has already checked that
     * both are non-empty and equal.
     */
    private void userSetPwd(){
        HashMap<String, String> map = new HashMap<>();
        map.put("newpwd", forgetPutpwdFirst.getText().toString().trim());
        map.put("confirmpwd", forgetPutpwdSecond.getText().toString().trim());
        loadData("POST", RequestUrl.FORGET_SETPWD, CacheMode.NO_CACHE,map, new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading("");
            }

            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                rEntity entity = GsonUtils.json2bean(response.body(), rEntity.class);
                if (entity != null) {
                    methodType=2;
                    if (1 == entity.getCode()) {
                        pushUserBehavior("log_tpw_forget_reset_successwindow","弹出交易密码重设成功弹窗");
                        type=false;
                        borrowBiglayout.setVisibility(View.GONE);
                        forgetPutpwdLayout.setVisibility(View.VISIBLE);
                        forgetPwdCommitLogin.setText("Konfirmasikan pengaturan");
                        // Opens the main screen and finishes this one, so back navigation does not
                        // return here.
                        startHomeActivity();
                    } else {
                        showToast(entity.getMsg());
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
    private void startHomeActivity() {
        startActivity(new Intent(this, NolongMainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the countdown so no further tick updates the label after the screen is destroyed.
        mCountDownTimerUtil.cancel();
    }
    /**
     * Runs on the main thread because each replayed request reads the input fields again. For
     * example, with methodType 2 it calls userSetPwd using the passwords currently in the fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reLoadingData(GoMessageEvent messageEvent){
        if(methodType==0){
            sendIdentifyingCode(forgetPwdPictureValue.getText().toString().trim());
        }else  if(methodType==1){
            userForgetByPicture();
        }else{
            userSetPwd();
        }
    }

}
