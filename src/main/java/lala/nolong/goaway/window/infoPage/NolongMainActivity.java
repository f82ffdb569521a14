/*
 * Main screen that hosts a product tab and a personal-center tab as two fragments in one
 * container, switching between them by hiding one and showing the other, and restyling the bottom
 * labels to match. Other screens drive it through EventBus loginMessageEvent strings, which start
 * the login gateway request, refresh the token, call the service line, reselect the product tab or
 * toggle the bottom bar. Login is two-step: the GATE_WAY response either opens the Account Kit
 * phone screen or another login activity, and an Account Kit code arrives in onActivityResult and
 * is posted to FB_LOGIN with device and location fields. A successful login stores phone, token
 * and user id, adds the token to OkGo's common headers and starts this activity again. On creation
 * it also fetches a notice and shows it only if its id differs from the last one stored.
 */
package lala.nolong.goaway.window.infoPage;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appsflyer.AppsFlyerLib;
import com.example.mylibrary.entity.GoMessageEvent;
import com.example.mylibrary.entity.SwapTokenEntity;
import com.example.mylibrary.entity.loginMessageEvent;
import com.example.mylibrary.entity.rEntity;
import com.example.mylibrary.utils.FileUtil;
import com.example.mylibrary.utils.GPSTracker;
import com.example.mylibrary.utils.GsonUtils;
import com.example.mylibrary.utils.SharedPreferencesUtils;
import com.example.mylibrary.utils.StringUtils;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lala.nolong.goaway.R;
import lala.nolong.goaway.custom.NolongPromptlyDialog;
import lala.nolong.goaway.manager.NolongApplication;
import lala.nolong.goaway.urlutils.RequestUrl;
import lala.nolong.goaway.utils.AddressUtils;
import lala.nolong.goaway.utils.LoginUtils;
import lala.nolong.goaway.utils.MsgCodes;
import lala.nolong.goaway.utils.PhoneUtils;
import lala.nolong.goaway.utils.UIUtils;
import lala.nolong.goaway.window.ProtectedActivity;
import lala.nolong.goaway.window.fragPage.NolongHomeFragment;
import lala.nolong.goaway.window.fragPage.NolongUserFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Overrides the base hooks initView, initData, getLayoutResId and initExtraBundle; requests go
 * through the inherited loadData, and showLoading, dismissLoading, showToast and checkPermission
 * come from the base class as well.
 */
public class NolongMainActivity extends ProtectedActivity {
    //底部商品模块视图
    @BindView(R.id.app_home_ll)
    LinearLayout appHomeRe;
    @BindView(R.id.home_product_tab)
    RelativeLayout homeProductTab;
    @BindView(R.id.home_product_text)
    TextView homeProductText;
    @BindView(R.id.home_center_tab)
    RelativeLayout homeCenterTab;
    @BindView(R.id.home_center_text)
    TextView homeCenterText;
    @BindView(R.id.layout_content)
    FrameLayout layoutContent;


    /**
     * Request code for the Account Kit screen; onActivityResult handles only results that carry
     * this value.
     */
    private static final int FRAMEWORK_REQUEST_CODE = 1;

    /**
     * Default tracker taken from the application in initView, where advertising-id collection is
     * switched on.
     */
    private Tracker mTracker;
    /**
     * Created in initView and reused by noticeDialog, which recreates it if it is null.
     */
    private NolongPromptlyDialog promptlyDialog;
    /**
     * Created in initView; its coordinates and location are read while building the Facebook login
     * request.
     */
    private GPSTracker gps;

    @OnClick({R.id.home_product_tab, R.id.home_center_tab})
    public void onViewClicked(View view) {
        // Each tab id calls a method that both switches the fragment and restyles the two tab
        // labels.
        switch (view.getId()) {
            case R.id.home_product_tab:
                goodsNolongFrag();
                break;
            case R.id.home_center_tab:
                usercenterNolongFrag();
                break;
        }
    }

    //商品节点,个人中心

    private NolongHomeFragment goodsNolongFrag;
    /**
     * Both fragments are created on first selection and then kept, so returning to a tab shows the
     * same instance with its views and state.
     */
    private NolongUserFragment usercenterNolongFrag;

    /**
     * Fetched on the first call to addFragmentIntoFM and reused afterwards.
     */
    private FragmentManager mFragmentManager;
    /**
     * The fragment shown now; null until the first switch, then hidden at the start of the next
     * one.
     */
    private Fragment mCurrentFragment = null;
    /**
     * Every call to addFragmentIntoFM appends to this list, so the same fragment can appear many
     * times; within this class the list is only written to.
     */
    protected List<Fragment> mFragmentArrayList = new ArrayList<Fragment>();


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding must happen before any bound view is touched, because goodsNolongFrag below
        // calls changeIcon, which styles homeProductText.
        ButterKnife.bind(this);
        mTracker = NolongApplication.getInstance().getDefaultTracker();
        //引入谷歌广告中的广告标识collection
        mTracker.enableAdvertisingIdCollection(true);
        // Paired with the unregister in onDestroy; reLoadingData only receives events posted after
        // this line.
        EventBus.getDefault().register(this);
        //引入经纬度
        gps = new GPSTracker(this);
        promptlyDialog = new NolongPromptlyDialog(this);
        //首次进入首页默认启用商品标签
        goodsNolongFrag();
        // The notice request runs on each creation; the stored noticeId keeps a given notice from
        // showing twice.
        gettingNolongNotce();
        // Labels are set after changeIcon; setText leaves the compound drawables in place.
        homeProductText.setText("Populer");
        homeCenterText.setText("Pusat pribadi");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nolong_middle;
    }

    @Override
    protected void initExtraBundle() {
        super.initExtraBundle();

    }

    /*
     *@describe 商品节点
     */
    public void goodsNolongFrag() {
        // The first call instantiates and adds the fragment, and later calls only show it; the
        // true flag colors the product label as selected.
        if (goodsNolongFrag == null) {
            goodsNolongFrag = new NolongHomeFragment();
            addFragmentIntoFM(goodsNolongFrag, true);
        } else {
            addFragmentIntoFM(goodsNolongFrag, false);
        }
        changeIcon(R.drawable.nolong_product_select, R.drawable.nolong_center_nomarl, true);

    }

    /*
     *@describe 个人中心
     */
    public void usercenterNolongFrag() {
        // Same pattern as goodsNolongFrag, with the false flag giving the center label the
        // selected color.
        if (usercenterNolongFrag == null) {
            usercenterNolongFrag = new NolongUserFragment();
            addFragmentIntoFM(usercenterNolongFrag, true);
        } else {
            addFragmentIntoFM(usercenterNolongFrag, false);
        }
        changeIcon(R.drawable.nolong_product_nomarl, R.drawable.nolong_center_select, false);
    }

    /*
     *@describe 切换节点
     */
    private void addFragmentIntoFM(Fragment fragment, boolean isAdd) {
        mFragmentArrayList.add(fragment);
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }

        // Each switch is one transaction: hide the previous fragment, then add or show the target.
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        if (mCurrentFragment != null) {
            // Hiding instead of removing keeps the previous fragment attached, so its view state
            // survives the switch.
            fragmentTransaction.hide(mCurrentFragment);
        }
        if (isAdd) {
            fragmentTransaction.add(R.id.layout_content, fragment);
            // commitAllowingStateLoss lets the switch commit even after the state is saved, for
            // example from onNewIntent or an event arriving while paused; such a change can be
            // lost if the activity is later restored.
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            fragmentTransaction.show(fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
        // Recorded so that the next call knows which fragment to hide.
        mCurrentFragment = fragment;
    }

    /*
     *@describe 切换节点的时候修改标签样式
     */
    protected void changeIcon(int one, int two, boolean flag) {
        // The first argument is the product label's top icon and the second the center label's;
        // setCompoundDrawables draws nothing useful unless bounds are set, hence the setBounds
        // calls.
        Drawable drawable_one = getResources().getDrawable(one);
        drawable_one.setBounds(0, 0, drawable_one.getMinimumWidth(), drawable_one.getMinimumHeight());
        Drawable drawable_two = getResources().getDrawable(two);
        // Both icons take the first drawable's minimum width and height, so the two tabs render
        // icons of equal size.
        drawable_two.setBounds(0, 0, drawable_one.getMinimumWidth(), drawable_one.getMinimumHeight());
        homeProductText.setCompoundDrawables(null, drawable_one, null, null);
        homeCenterText.setCompoundDrawables(null, drawable_two, null, null);
        // true colors the product label as selected and the center label as normal; false does the
        // reverse.
        if (flag) {
            homeProductText.setTextColor(getResources().getColor(R.color.home_text_select));
            homeCenterText.setTextColor(getResources().getColor(R.color.home_text_nomarl));
        } else {
            homeProductText.setTextColor(getResources().getColor(R.color.home_text_nomarl));
            homeCenterText.setTextColor(getResources().getColor(R.color.home_text_select));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the Account Kit result is handled; every other request code goes no further than
        // super.
        if (FRAMEWORK_REQUEST_CODE == requestCode) {
            final AccountKitLoginResult loginResult = AccountKit.loginResultWithIntent(data);
            // A null result or a cancelled login only shows the login_cancel toast.
            if (loginResult == null || loginResult.wasCancelled()) {
                showToast(R.string.login_cancel);
            } else {
                if (loginResult.getError() != null) {
                    showToast(loginResult.getError().getErrorType().getMessage());
                } else {
                    final String authorizationCode = loginResult.getAuthorizationCode();
                    // An empty authorization code ends here silently, with no toast and no
                    // request.
                    if (!StringUtils.isEmpty(authorizationCode)) {
                        System.out.println("facebook结果：");
                        getFacebookValue(authorizationCode);
                    }
                }
            }
        }

    }

    /*
     *@describe 获取facebook返回值
     */
    private void getFacebookValue(String authorizationCode) {
        // Any exception while collecting the fields is printed and no request is sent.
        try {
            PhoneUtils.setHeaders();
            HashMap maps = new HashMap<>();
            maps.put("authCode", authorizationCode);
            maps.put("type", "facebook");
            maps.put("pushToken", FirebaseInstanceId.getInstance().getToken());
            // Two location sources are sent: the GPSTracker coordinates as longitude/latitude and
            // AddressUtils.getBestLocation as gpsLongitude/gpsLatitude; a missing best location is
            // sent as empty strings.
            if (gps != null) {
                maps.put("longitude", gps.getLongitude() + "");
                maps.put("latitude", gps.getLatitude() + "");
            } else {
                maps.put("longitude", "");
                maps.put("latitude", "");
            }
            maps.put("gpsActive", PhoneUtils.getGPSStatus(NolongApplication.getInstance()));
            Location locationValue = AddressUtils.getBestLocation(context);
            if (locationValue != null) {
                maps.put("gpsLongitude", locationValue.getLongitude() + "");
                maps.put("gpsLatitude", locationValue.getLatitude() + "");
            } else {
                maps.put("gpsLongitude", "");
                maps.put("gpsLatitude", "");
            }
            String address = PhoneUtils.getLocationAddress(gps.getLocation());
            maps.put("address", address);
            maps.put("isSimulator", PhoneUtils.isEmulator());
            // regOpenTime is now minus the stored startingTime; if startingTime is 90000 ms before
            // now the value is "90000", and if it was never stored the default 0 makes it the full
            // epoch milliseconds.
            long startTime = SharedPreferencesUtils.getLong(context, "startingTime", 0);
            maps.put("regOpenTime", System.currentTimeMillis() - startTime + "");
            System.out.println("存储用户的token：");
            loadData("POST", RequestUrl.FB_LOGIN, CacheMode.NO_CACHE, maps, new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    // The loading view shown here is dismissed in onFinish, which runs after both
                    // success and error.
                    showLoading("");
                }

                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        System.out.println(response.code() + "登录2结果：");
                        rEntity passportEntitys = GsonUtils.json2bean(response.body(), rEntity.class);
                        if (passportEntitys != null) {
                            // Code 1 is success; any other code only shows the server message.
                            if (1 == passportEntitys.getCode()) {
                                //注册
                                AppEventsLogger logger = AppEventsLogger.newLogger(NolongMainActivity.this);
                                logger.logEvent("fb_mobile_complete_registration");

                                showToast(UIUtils.getString(R.string.login_success));
                                // The phone, token and user id are saved to preferences, and the
                                // same user id is set as the AppsFlyer customer id.
                                SharedPreferencesUtils.saveString(context, "pno", passportEntitys.getResponse().getCont().getPhone());
                                SharedPreferencesUtils.saveString(context, "token", passportEntitys.getResponse().getCont().getToken());
                                SharedPreferencesUtils.saveString(context, "userId", passportEntitys.getResponse().getCont().getUid() + "");
                                AppsFlyerLib.getInstance().setCustomerUserId(passportEntitys.getResponse().getCont().getUid() + "");
                                //保存用户信息到本地文件中
                                FileUtil.saveCashUserInfo(context, passportEntitys.getResponse().getCont());
                                //发送登录广播
                                LoginUtils.sendLoginBroadcast(context);
                                //设置请求头数据(需要保存token到本地和应用中)
                                HttpHeaders headers = new HttpHeaders();
                                // Adding the token to OkGo's common headers makes OkGo attach it
                                // to every later request from the app.
                                headers.put("token", UIUtils.getUserToken(context));
                                OkGo.getInstance().addCommonHeaders(headers);
                                // Starts this activity again; if the launch is delivered to this
                                // instance, onNewIntent reselects the product tab.
                                Intent intent = new Intent(NolongMainActivity.this, NolongMainActivity.class);
                                startActivity(intent);
                                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                                NetworkInfo mNetworkInfo = manager.getActiveNetworkInfo();
                                if (mNetworkInfo != null) {
                                    if (mNetworkInfo.isConnected()) {
                                        if (mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                                            //手机网络
                                            try {
                                                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                                                    NetworkInterface ni = en.nextElement();
                                                    for (Enumeration<InetAddress> enIp = ni.getInetAddresses(); enIp.hasMoreElements(); ) {
                                                        InetAddress inet = enIp.nextElement();
                                                        if (!inet.isLoopbackAddress()) {
                                                            boolean isIpv4 = inet instanceof Inet4Address;
                                                        }
                                                    }
                                                }
                                            } catch (SocketException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    }
                                }
                                //用户埋点数据
                                String shapelogin = SharedPreferencesUtils.getString(NolongMainActivity.this.context, "shapelogin", "");
                                if (shapelogin.equals("autlogin")) {
                                    //判断用户行为
                                    pushUserBehavior("log_myinfo_loginsuccess", "弹出我的认证-登录成功弹窗");
                                } else if (shapelogin.equals("homelogin")) {
                                    pushUserBehavior("log_login_successwindow", "弹出登录成功弹窗");
                                }
                                // isLogin 0 is logged as a registration; any other value is logged
                                // as a login through the Facebook page.
                                if (passportEntitys.getResponse().getCont().getIsLogin() == 0) {
                                    pushUserBehavior("log_registered", "注册");
                                } else {
                                    pushUserBehavior("log_login_outfb", "从facebook页面登录成功");
                                }
                            } else {
                                showToast(passportEntitys.getMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast(UIUtils.getString(R.string.login_fail));
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // Network or HTTP failures show the same login_fail toast.
                    showToast(UIUtils.getString(R.string.login_fail));
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissLoading();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     *@describe 请求登录信息
     */
    public void loginNolongWag() {
        // Loading is shown before the request and dismissed in onFinish whatever the outcome.
        showLoading("");
        PhoneUtils.setHeaders();
        // The body is empty; the server alone decides which login gateway to use.
        HashMap<String, String> maps = new HashMap<>();
        loadData("POST", RequestUrl.GATE_WAY, CacheMode.NO_CACHE, maps, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                rEntity passportEntitys = GsonUtils.json2bean(response.body(), rEntity.class);
                // An unparseable body ends silently, leaving only onFinish to dismiss the loading
                // view.
                if (passportEntitys == null) {
                    return;
                }
                // servicePhone is saved before the code check, so callPhone uses the number from
                // any parsed response that carries contents, not only successful ones.
                if (passportEntitys.getResponse() != null && passportEntitys.getResponse().getCont() != null) {
                    SharedPreferencesUtils.saveString(NolongMainActivity.this, "servicePhone", passportEntitys.getResponse().getCont().getServicePhone());
                }
                if (1 == passportEntitys.getCode()) {
                    if (passportEntitys != null) {
                        //记录返回结果json数据的gateWay值
                        SharedPreferencesUtils.saveString(NolongMainActivity.this, "whatlogin", passportEntitys.getResponse().getCont().getGateWay());
                        if (!StringUtils.isEmpty(passportEntitys.getResponse().getCont().getGateWay())) {
                            // "facebook" opens Account Kit phone login with a code response; any
                            // other non-empty gateway opens NolongLoginActivity.
                            if ("facebook".equals(passportEntitys.getResponse().getCont().getGateWay())) {
                                pushUserBehavior("log_login_entryfb", "跳转facebook页面");
                                Intent intent = new Intent(context, AccountKitActivity.class);
                                AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                                        new AccountKitConfiguration.
                                                AccountKitConfigurationBuilder(LoginType.PHONE, AccountKitActivity.ResponseType.CODE);
                                configurationBuilder.setDefaultCountryCode("ID");
                                String code = passportEntitys.getResponse().getCont().getCountryCode();
                                if (!StringUtils.isEmpty(code)) {
                                    // countryCode is a comma-separated list, so "62,60" becomes
                                    // the whitelist ["62", "60"].
                                    configurationBuilder.setSMSWhitelist(code.split(","));
                                }
                                final AccountKitConfiguration configuration = configurationBuilder.build();
                                intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configuration);
                                // The listener is invoked at once, so the launch happens
                                // synchronously; the result comes back through onActivityResult
                                // under FRAMEWORK_REQUEST_CODE.
                                OnCompleteListener listener = new OnCompleteListener() {
                                    @Override
                                    public void onComplete() {
                                        startActivityForResult(intent, FRAMEWORK_REQUEST_CODE);
                                    }
                                };
                                listener.onComplete();
                            } else {
                                //其他登录通道
                                Intent intent = new Intent(context, NolongLoginActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                } else {
                    // Non-success codes are passed to MsgCodes.showTips together with the server
                    // message.
                    MsgCodes.showTips(context, passportEntitys.getCode(), passportEntitys.getMsg());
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
                // Request failures are handed to UIUtils.handleFailure.
                UIUtils.handleFailure(context, response);
            }
        });
    }

    /*
     *@describe 拨打电话
     */
    public void callPhone() {
        // The call intent is built inside the callback passed to checkPermission, together with
        // the CALL_PHONE permission and the read_phonenum text.
        checkPermission(() -> {
            // The number is the servicePhone saved by loginNolongWag; if none was saved, the URI
            // is just "tel:".
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + SharedPreferencesUtils.getString(NolongMainActivity.this, "servicePhone", "")));
            startActivity(intent);
        }, R.string.read_phonenum, new String[]{Manifest.permission.CALL_PHONE});
    }

    /*
     *@describe 弹出公告dialog
     */
    private void noticeDialog(String content, String imgUrl) {
        // The notice response can arrive after the activity has started finishing, and showing a
        // dialog then would fail, so that case is skipped.
        if (!isFinishing()) {
            if (promptlyDialog == null) {
                promptlyDialog = new NolongPromptlyDialog(this);
            }
            // Type 2 with a single acknowledge label; both listener callbacks only dismiss the
            // dialog.
            promptlyDialog.setType(2);
            promptlyDialog.setNoticeContent(content, "Saya mengerti", imgUrl);
            promptlyDialog.show();
            promptlyDialog.setOnDialogNoLoginListener(new NolongPromptlyDialog.onDialogNoLoginListener() {
                @Override
                public void close_onClick() {
                    promptlyDialog.dismiss();
                }

                @Override
                public void goLoginClick() {
                    promptlyDialog.dismiss();
                }
            });
        }
    }

    /*
     *@describe 用于换取token
     */
    public void changeNolongToken() {
        // Sends the currently stored token to SWAPTOKEN to obtain a new one.
        Map<String, String> maps = new HashMap<>();
        maps.put("token", UIUtils.getUserToken(context));
        loadData("POST", RequestUrl.SWAPTOKEN, CacheMode.NO_CACHE, maps, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                SwapTokenEntity tokenEntity = GsonUtils.json2bean(response.body(), SwapTokenEntity.class);
                if (tokenEntity != null) {
                    // Code 1 overwrites the stored token with the returned value.
                    if (1 == tokenEntity.getCode()) {
                        SharedPreferencesUtils.saveString(context, "token", tokenEntity.getResponse().getCont());
                    } else {
                        // reLoadingData subscribes to loginMessageEvent, so this GoMessageEvent
                        // reaches other subscribers and not this activity.
                        EventBus.getDefault().post(new GoMessageEvent("swapToken"));
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Fetches the current notice and shows it through noticeDialog only when it differs from the
     * last notice shown; errors are ignored.
     */
    private void gettingNolongNotce() {
        HashMap<String, String> maps = new HashMap<>();
        loadData("POST", RequestUrl.NOTICE, CacheMode.NO_CACHE, maps, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                rEntity passportEntitys = GsonUtils.json2bean(response.body(), rEntity.class);
                Log.i("getUserInfo", passportEntitys != null ? passportEntitys.getCode() + "" : "");
                if (passportEntitys != null) {
                    // Both a success code and non-null contents are required before the id is
                    // compared.
                    if (1 == passportEntitys.getCode() && passportEntitys.getResponse().getCont() != null) {
                        //判断当前的公告是否已经弹出
                        long noticeId = SharedPreferencesUtils.getLong(NolongMainActivity.this, "noticeId", 0);
                        // The stored id defaults to 0: with 5 stored, an incoming 5 shows nothing
                        // and an incoming 6 saves 6 and shows the notice.
                        if (noticeId != passportEntitys.getResponse().getCont().getId()) {
                            //没有弹出需要去弹出当前的公告
                            SharedPreferencesUtils.saveLong(NolongMainActivity.this, "noticeId", passportEntitys.getResponse().getCont().getId());
                            noticeDialog(passportEntitys.getResponse().getCont().getContent(), passportEntitys.getResponse().getCont().getImg());
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    //订阅函数
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reLoadingData(loginMessageEvent messageEvent) {
        // Dispatches on the message string on the main thread; unknown strings are ignored.
        if (messageEvent.getMessage().equals("goLogin")) {
            //跳转登录
            loginNolongWag();
        } else if (messageEvent.getMessage().equals("swapToken")) {
            //刷新token
            changeNolongToken();
        } else if (messageEvent.getMessage().equals("callPhone")) {
            //客服电话
            callPhone();
        } else if (messageEvent.getMessage().equals("loginOut")) {
            //退出登录后切回商品标签
            goodsNolongFrag();
        } else if (messageEvent.getMessage().equals("setHomeRlGone")) {
            //商品标签可见时隐藏首页布局
            if (goodsNolongFrag.isVisible()) {
                appHomeRe.setVisibility(View.GONE);
            }
        } else if (messageEvent.getMessage().equals("setHomeRlVisible")) {
            //显示首页布局
            appHomeRe.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A press at 10000 ms stores 10000; a second press at 11500 (1500 ≤ 2000) finishes,
            // while one at 12500 shows the toast again and resets the time.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast(UIUtils.getString(R.string.willexit));
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back key, so the default handling does not close the
            // screen on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 重新打开时切回商品标签
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent instead of the one that first created
        // the activity.
        setIntent(intent);
        goodsNolongFrag();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initView so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Wraps the Account Kit launch in loginNolongWag, and nothing else.
     */
    private interface OnCompleteListener {

        void onComplete();
    }

    int[] img = new int[]{R.drawable.asisten_back_white, R.drawable.asisten_check_false
            , R.drawable.asisten_check_false, R.drawable.asisten_dfclose};
    String[] mSelfSelect = new String[]{"dsadsadsa", "dsadsawsxad", "dsadwasdsa", "dsadsadsadsa"};


}
