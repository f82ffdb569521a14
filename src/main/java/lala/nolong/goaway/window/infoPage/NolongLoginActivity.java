/*
 * Runs a phone-number login screen that makes three kinds of server request. A captcha image is
 * fetched when the view is set up and again whenever the image is tapped. An SMS code is then
 * requested with the phone number, the typed captcha and the captcha key from the last good image
 * response. The login posts the phone number, the SMS code and device and location details. A
 * countdown drives the code button's label after a good SMS request, and each failure path resets
 * the button and loads a new captcha. A successful login stores the returned user data, broadcasts
 * it, adds a token header to OkGo and opens the main screen.
 */
package lala.nolong.goaway.window.infoPage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.entity.rEntity;
import com.example.mylibrary.utils.Base64Util;
import com.example.mylibrary.utils.CountDownTimerUtil;
import com.example.mylibrary.utils.FileUtil;
import com.example.mylibrary.utils.GPSTracker;
import com.example.mylibrary.utils.GsonUtils;
import com.example.mylibrary.utils.NoFastClickUtils;
import com.example.mylibrary.utils.SharedPreferencesUtils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import lala.nolong.goaway.R;
import lala.nolong.goaway.manager.NolongApplication;
import lala.nolong.goaway.urlutils.RequestUrl;
import lala.nolong.goaway.utils.AddressUtils;
import lala.nolong.goaway.utils.LoginUtils;
import lala.nolong.goaway.utils.PhoneUtils;
import lala.nolong.goaway.utils.ToastUtil;
import lala.nolong.goaway.utils.UIUtils;
import lala.nolong.goaway.window.ProtectedActivity;

/**
 * 登录
 */
public class NolongLoginActivity extends ProtectedActivity implements CountDownTimerUtil.OnCountDownTimerListener {

    @BindView(R.id.fast_back_layout)
    RelativeLayout fastBackLayout;
    @BindView(R.id.fast_login_top)
    TextView fastLoginTop;
    @BindView(R.id.fast_login_phoneET)
    EditText fastLoginPhoneET;
    @BindView(R.id.fast_login_picture_code)
    RoundedImageView fastLoginPictureCode;
    @BindView(R.id.fast_login_picture_value)
    EditText fastLoginPictureValue;
    @BindView(R.id.fast_login_getcode)
    TextView fastLoginGetcode;
    @BindView(R.id.fast_login_smsvalue)
    EditText fastLoginSmsvalue;
    @BindView(R.id.fast_login_commit)
    TextView fastLoginCommit;

    /**
     * Created in initData and started only after a successful SMS request. It is cancelled on a
     * failed login and in onDestroy, and this activity gets its tick and finish callbacks.
     */
    private CountDownTimerUtil mCountDownTimerUtil;

    /**
     * Created in initExtraBundle, so it exists before any login tap reads its coordinates and
     * location.
     */
    GPSTracker gps;

    /**
     * Filled from the trimmed inputs on each login tap; the checks compare them with "".
     */
    String phone = "", pvalue = "", sms = "";

    /**
     * Key returned with the last successful captcha image and sent as captchakey with the SMS
     * request. It stays null until the first image response with code 1.
     */
    private String captchakeyNum;

    @Override
    protected void initExtraBundle() {
        super.initExtraBundle();
        // Binding must come before the watcher below, because the view fields are null until the
        // binding constructor assigns them.
        ButterKnife.bind(this);
        pushUserBehavior("log_login_entry", "进入登录页面");

        // Recolours the title text on each edit of the phone field; the before and after callbacks
        // do nothing.
        fastLoginPhoneET.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (fastLoginPhoneET.getText().toString().trim().length() > 0) {
                    fastLoginTop.setTextColor(getResources().getColor(R.color.text_838383));
                } else {
                    fastLoginTop.setTextColor(getResources().getColor(R.color.text_838383));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        gps = new GPSTracker(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Loads the first captcha at once, so a key can be stored before the user asks for an SMS
        // code.
        getImageCode();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //倒计时
        mCountDownTimerUtil = new CountDownTimerUtil(60, 1);
        // Ticks write the remaining count on the code button, and the finish callback restores the
        // button.
        mCountDownTimerUtil.setOnFinishListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nolong_login;
    }

    /**
     * One handler serves all four clickable views, and the binding class forwards each click here
     * through a debouncing listener. Every branch except back adds its own isFastClick2 check.
     */
    @OnClick({R.id.fast_back_layout, R.id.fast_login_getcode, R.id.fast_login_commit, R.id.fast_login_picture_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fast_back_layout:
                finish();
                break;
            case R.id.fast_login_commit://点击登录
                pushUserBehavior("log_login_loginnow", "点击登录页面立即登陆按钮");
                // The behaviour event is logged before the fast-click check, so a dropped repeat
                // tap is still recorded.
                if (NoFastClickUtils.isFastClick2())
                    return;

                phone = fastLoginPhoneET.getText().toString().trim();
                pvalue = fastLoginPictureValue.getText().toString().trim();
                sms = fastLoginSmsvalue.getText().toString().trim();
                // Checks run in this order and stop at the first failure: empty phone, empty
                // captcha, empty SMS code, then a phone shorter than 11 characters. For example,
                // "0812" passes the empty check but fails the length check.
                if (phone.equals("")) {
                    ToastUtil.show("Silakan masukkan nomor hp");
                    return;
                }
                if(pvalue.equals("")){
                    ToastUtil.show("Silakan masukkan kode verifikasi grafik");
                    return;
                }
                if(sms.equals("")){
                    ToastUtil.show(" Silakan masukkan kode verifikasi SMS");
                    return;
                }
                if(phone.length() < 11){
                    ToastUtil.show("Format nomor hp salah");
                    return;
                }
                PhoneUtils.setHeaders();
                // userLoginByPicture reads the phone and SMS fields again itself instead of using
                // the fields just filled.
                userLoginByPicture();
                break;
            case R.id.fast_login_getcode://获取验证码
                if (NoFastClickUtils.isFastClick2())
                    return;
                // Here the length check comes before the captcha check, and the SMS code field is
                // not required.
                if (fastLoginPhoneET.getText().toString().trim().equals("")) {
                    ToastUtil.show("Silakan masukkan nomor hp");
                    return;
                }
                if (fastLoginPhoneET.getText().toString().trim().length() < 11) {
                    ToastUtil.show("Format nomor hp salah");
                    return;
                }
                if (fastLoginPictureValue.getText().toString().trim().equals("")) {
                    ToastUtil.show("Silakan masukkan kode verifikasi grafik");
                    return;
                }
                PhoneUtils.setHeaders();
                sendIdentifyingCode(fastLoginPictureValue.getText().toString().trim());
                break;
            case R.id.fast_login_picture_code:
                pushUserBehavior("log_login_vcode", "点击登录页面获取验证码");
                if (NoFastClickUtils.isFastClick2())
                    return;

                // The stored key is replaced only if the new image response has code 1.
                getImageCode();

                break;
        }
    }


    /**
     * 获取图片验证码
     */
    private void getImageCode() {
        // The request has no parameters. A code-1 response carries the captcha key and the image
        // as Base64 text.
        Map<String, String> params = new HashMap<>();


        loadData("POST", RequestUrl.GET_IMAGE_CODE, CacheMode.NO_CACHE, params, new StringCallback() {


            @Override
            public void onSuccess(Response<String> response) {
                System.out.println("图片验证码结果：" + response.body());
                rEntity entity = GsonUtils.json2bean(response.body(), rEntity.class);
                if (entity != null) {
                    // On code 1 the key is stored before the image is decoded. Any other code
                    // shows the server message and keeps the old key and image, and an unparsable
                    // body changes nothing.
                    if (1 == entity.getCode()) {
                        captchakeyNum = entity.getResponse().getCont().getCaptchakey();
                        // An empty decoded array makes bytes2Bitmap return null, which leaves the
                        // image view blank.
                        byte[] bytes = Base64Util.decode(entity.getResponse().getCont().getCaptchacont());
                        Bitmap bitmap = bytes2Bitmap(bytes);
                        fastLoginPictureCode.setImageBitmap(bitmap);

                    } else {
                        showToast(entity.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network failure keeps the previous key and image.
                UIUtils.handleFailure(context, response);
            }
        });
    }

    //byte[]转bitmap
    private Bitmap bytes2Bitmap(byte[] b) {
        // An empty array returns null without decoding; BitmapFactory also returns null for bytes
        // it cannot decode.
        if (b.length != 0) {
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        } else {
            return null;
        }
    }

    @Override
    public void onTimeTick(long secondsUntilFinished) {
        // For example, a tick of 42 shows "42s" on the button.
        fastLoginGetcode.setText(secondsUntilFinished + "s");
    }

    @Override
    public void onTimeFinish() {
        // These are the same four settings the failure paths apply, returning the button to its
        // clickable state.
        fastLoginGetcode.setEnabled(true);
        fastLoginGetcode.setTextColor(getResources().getColor(R.color.text_fe));
        fastLoginGetcode.setBackgroundResource(R.drawable.nolong_msg_code);
        fastLoginGetcode.setText("Dapatkan");
    }

    /**
     * 发送校验码
     */
    private void sendIdentifyingCode(String captcha) {
        Map<String, String> params = new HashMap<>();
        // The phone is read again from the field; the captcha comes in as an argument and the key
        // comes from the last image response.
        params.put("phone", fastLoginPhoneET.getText().toString().trim());
        params.put("captcha", captcha);
        params.put("captchakey", captchakeyNum);

        loadData("POST", RequestUrl.GETSMS, CacheMode.NO_CACHE, params, new StringCallback() {


            @Override
            public void onSuccess(Response<String> response) {
                System.out.println("短信验证码结果：" + response.body());
                rEntity entity = GsonUtils.json2bean(response.body(), rEntity.class);
                if (entity != null) {
                    if (1 == entity.getCode()) {
                        // The button is disabled so further taps do nothing until onTimeFinish
                        // re-enables it. Its background is removed so only the countdown text
                        // shows.
                        mCountDownTimerUtil.start();
                        fastLoginGetcode.setEnabled(false);
                        fastLoginGetcode.setBackground(null);
                        fastLoginGetcode.setTextColor(getResources().getColor(R.color.text_fe));
                    } else {
                        // On a rejected request the countdown is never started, so the button is
                        // reset by hand and a new captcha is loaded for the next attempt.
                        showToast(entity.getMsg());
                        fastLoginGetcode.setEnabled(true);
                        fastLoginGetcode.setText("Dapatkan");
                        fastLoginGetcode.setBackgroundResource(R.drawable.nolong_msg_code);
                        fastLoginGetcode.setTextColor(getResources().getColor(R.color.text_fe));
                        getImageCode();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIUtils.handleFailure(context, response);
                // A network failure resets the button and reloads the captcha the same way a
                // rejection does.
                fastLoginGetcode.setEnabled(true);
                fastLoginGetcode.setText("Dapatkan");
                fastLoginGetcode.setTextColor(getResources().getColor(R.color.text_fe));
                fastLoginGetcode.setBackgroundResource(R.drawable.nolong_msg_code);
                getImageCode();
            }
        });
    }


    /**
     * 直接登录
     */
    private void userLoginByPicture() {
        // A raw map whose values come from the fields, FirebaseInstanceId, the location sources
        // and PhoneUtils; it is passed straight to loadData.
        HashMap params = new HashMap<>();

        params.put("code", fastLoginSmsvalue.getText().toString().trim());
        params.put("phone", fastLoginPhoneET.getText().toString().trim());
        params.put("type", "native");
        //消息推送
        params.put("pushToken", FirebaseInstanceId.getInstance().getToken());
        if (gps != null) {
            // The tracker's coordinates are sent as text by string concatenation, for example
            // 106.8 becomes "106.8". Empty strings are sent when there is no tracker.
            params.put("longitude", gps.getLongitude() + "");
            params.put("latitude", gps.getLatitude() + "");
        } else {
            params.put("longitude", "");
            params.put("latitude", "");
        }
        //GPS状态
        params.put("gpsActive", PhoneUtils.getGPSStatus(NolongApplication.getInstance()));

        // A second position from AddressUtils is sent under the gps* keys, with empty strings when
        // none is found.
        Location bestLocation = AddressUtils.getBestLocation(context);
        if (bestLocation != null) {
            params.put("gpsLongitude", bestLocation.getLongitude() + "");
            params.put("gpsLatitude", bestLocation.getLatitude() + "");
        } else {
            params.put("gpsLongitude", "");
            params.put("gpsLatitude", "");
        }
        //用户地址
        params.put("address", PhoneUtils.getLocationAddress(gps.getLocation()));

        params.put("isSimulator", PhoneUtils.isEmulator());//是否是模拟器

        // Milliseconds since the stored "startingTime". For example, 1000 stored and a current
        // time of 61000 gives "60000"; if the key is missing, the default 0 gives the current
        // epoch milliseconds.
        params.put("regOpenTime", System.currentTimeMillis() - SharedPreferencesUtils.getLong(this, "startingTime", 0L) + "");

        loadData("POST", RequestUrl.NATIVE_LOGIN, CacheMode.NO_CACHE, params, new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                // The loading indicator shown here is dismissed in both onSuccess and onError.
                super.onStart(request);
                showLoading("");
            }

            @Override
            public void onSuccess(Response<String> response) {

                System.out.println(response.code() + "登录结果");
                dismissLoading();
                rEntity entity = GsonUtils.json2bean(response.body(), rEntity.class);
                if (entity != null) {
                    if (1 == entity.getCode()) {
                        showToast(UIUtils.getString(R.string.login_success));
                        // Read before the saves below; its value picks the behaviour event logged
                        // at the end.
                        String shapelogin = SharedPreferencesUtils.getString(context, "shapelogin", "");

                        // Token, phone and user id are saved, the user info is written and the
                        // login is broadcast before the main screen opens.
                        SharedPreferencesUtils.saveString(context, "token",
                                entity.getResponse().getCont().getToken());
                        SharedPreferencesUtils.saveString(context, "pno", entity.getResponse().getCont().getPhone());
                        SharedPreferencesUtils.saveString(context, "userId", entity.getResponse().getCont().getUid() + "");
                        FileUtil.saveCashUserInfo(context, entity.getResponse().getCont());
                        LoginUtils.sendLoginBroadcast(context);
                        startHomeActivity();

                        // The header value is read back from storage and added to OkGo's common
                        // headers, so later requests carry it.
                        HttpHeaders headers = new HttpHeaders();
                        headers.put("token", UIUtils.getUserToken(context));
                        OkGo.getInstance().addCommonHeaders(headers);

                        // An isLogin of 0 logs a registration event. Otherwise the event depends
                        // on shapelogin being "autlogin" or "homelogin", and any other value logs
                        // nothing.
                        if (entity.getResponse().getCont().getIsLogin() == 0) {
                            pushUserBehavior("log_registered", "注册");
                        } else {
                            if (shapelogin.equals("autlogin")) {
                                pushUserBehavior("log_myinfo_loginsuccess", "弹出我的认证-登录成功弹窗");
                            } else if (shapelogin.equals("homelogin")) {
                                pushUserBehavior("log_login_successwindow", "弹出登录成功弹窗");
                            }
                        }
                    } else {
                        showToast(entity.getMsg());
                        mCountDownTimerUtil.cancel();
                        fastLoginGetcode.setEnabled(true);
                        fastLoginGetcode.setText("Dapatkan");
                        fastLoginGetcode.setTextColor(getResources().getColor(R.color.text_fe));
                        fastLoginGetcode.setBackgroundResource(R.drawable.nolong_msg_code);
                        // A failed login stops the countdown, restores the code button and loads a
                        // new captcha for the next attempt.
                        getImageCode();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Besides the reset shared with a rejected login, a network failure dismisses the
                // loading indicator and shows the generic failure text.
                dismissLoading();
                showToast(UIUtils.getString(R.string.login_fail));
                mCountDownTimerUtil.cancel();
                fastLoginGetcode.setEnabled(true);
                fastLoginGetcode.setText("Dapatkan");
                fastLoginGetcode.setTextColor(getResources().getColor(R.color.text_fe));
                fastLoginGetcode.setBackgroundResource(R.drawable.nolong_msg_code);
                getImageCode();
            }

        });
    }

    private void startHomeActivity() {
        // The main screen is started and this activity is finished, so back does not return to the
        // login form.
        Intent intent = new Intent(this, NolongMainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the button once the activity is gone.
        mCountDownTimerUtil.cancel();
    }
}
