/*
 * Base activity that sets up a screen, follows connectivity, sends signed HTTP requests and
 * handles runtime permissions and a Facebook Account Kit login result for its subclasses. onCreate
 * sets the content view, registers a network observer and starts a background polling thread. It
 * then binds optional title bar views by id and calls initExtraBundle, initView, initData and
 * initListener in that order. The observer keeps hasNet and iswifi current, and loadData reads
 * hasNet to choose between sending through OkGo and showing a network error dialog. onDestroy
 * marks the activity destroyed, stops the thread, removes the observer and pops the activity from
 * AppInfoManager, undoing what onCreate registered.
 */
package lala.nolong.goaway.window;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.example.mylibrary.utils.SharedPreferencesUtils;
import com.example.mylibrary.utils.StatusBarUtil;
import com.example.mylibrary.utils.StringUtils;
import com.example.mylibrary.view.alertview.AlertView;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.https.HttpsUtils;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.HeadRequest;
import com.lzy.okgo.request.OptionsRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import lala.nolong.goaway.R;
import lala.nolong.goaway.manager.AppInfoManager;
import lala.nolong.goaway.manager.NetworkMonitorReceiver;
import lala.nolong.goaway.manager.NetworkObserver;
import lala.nolong.goaway.utils.CheckPermissions;
import lala.nolong.goaway.utils.CustomProgress;
import lala.nolong.goaway.utils.PhoneUtils;
import lala.nolong.goaway.utils.SignUtils;
import lala.nolong.goaway.utils.ToastUtil;
import lala.nolong.goaway.utils.UIUtils;
import lala.nolong.goaway.window.infoPage.NolongMainActivity;

import okhttp3.OkHttpClient;

/**
 * Subclasses must supply getLayoutResId, initView and initData, and may override the empty click,
 * network and permission hooks. It implements CheckPermissions.PermissionCallbacks so that
 * CheckPermissions can report grant and denial results back to this activity.
 */
public abstract class ProtectedActivity extends AppCompatActivity implements CheckPermissions.PermissionCallbacks {
    /**
     * Set to this in onCreate. showLoading, dismissLoading, the login-cancel path and
     * pushUserBehavior use it as their Context.
     */
    protected Activity context = null;
    /**
     * Backs the overridden isDestroyed. It becomes true at the start of onDestroy and is never
     * reset.
     */
    private boolean destroyed = false;
    /**
     * Written only by mNetObserver: true after an available-network notification, false after an
     * unavailable one. It starts false, so loadData refuses to send until the observer has
     * reported a network.
     */
    public boolean hasNet = false;
    /**
     * 1 when the last available network was Wi-Fi, 0 otherwise. It is left unchanged when the
     * network is lost.
     */
    public int iswifi = 0;
    /**
     * volatile because onDestroy writes it on the main thread while mNetThread reads it in its
     * loop condition.
     */
    private volatile boolean stopThread = false;
    /**
     * Set by the observer when the network is lost and cleared by mNetThread once hasNet is true
     * again.
     */
    private boolean notNet = false;

    /**
     * Maps request codes to one-shot listeners. onRequestPermissionsResult removes the entry for a
     * code whether or not the permission was granted.
     */
    private final Map<Integer, OnCompleteListener> permissionsListeners = new HashMap<>();
    private int nextPermissionsRequestCode = 4000;
    protected String tag;
    protected String pageName;
    /**
     * Holds the listener from the latest checkPermission call. A later call replaces it, so only
     * the most recent caller is told when all permissions are granted.
     */
    private CheckPermListener mListener;
    private FirebaseAnalytics mFirebaseAnalytics;
    //faceBook帐号
    private static final int FRAMEWORK_REQUEST_CODE = 1221;
    /**
     * Compared with "ad" when the Account Kit login is cancelled; only that value makes the cancel
     * path open NolongMainActivity.
     */
    private String jumpwhere;
    private String productID;
    /**
     * Collects the permissions that getPermissions passes on. It is created on first use.
     */
    private List<String> list;
    private String country;

    protected void setTag(String tag) {
        this.tag = tag;
    }

    protected void setPageName(String pageName) {
        this.pageName = pageName;
    }

    private Thread mNetThread;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // A layout id of 0 skips setContentView. Every getViewById below then returns null, and
        // the null checks in initListener and the title setters leave those views alone.
        if (getLayoutResId() != 0) {
            setContentView(getLayoutResId());
        }
        // Paired with delObserver in onDestroy so the shared receiver stops notifying this
        // activity once it is destroyed.
        NetworkMonitorReceiver.getInstance().addObserver(mNetObserver);
        // The thread starts before context is assigned; it touches only the network flags, so this
        // order does not affect it.
        startThreadReLoadData();
        context = this;
        requestManager = Glide.with(this);
        AppInfoManager.getInst().pushActivity(this);
        // The title bar views are looked up before StatusBarUtil runs because title_bar is passed
        // to setActionbarView. Any id missing from the layout yields null.
        title_bar = getViewById(R.id.title_bar);
        txt_title = getViewById(R.id.txt_title);
        imgbtn_search = getViewById(R.id.imgbtn_search);
        imgbtn_secondary = getViewById(R.id.imgbtn_secondary);
        imgbtn_right = getViewById(R.id.imgbtn_right);
        imgbtn_left = getViewById(R.id.imgbtn_left);
        imgbtn_notice = getViewById(R.id.imgbtn_notice);
        imgbtn_dot = getViewById(R.id.imgbtn_dot);
        secondary_text = getViewById(R.id.secondary_text);
        nav_left_textView = getViewById(R.id.nav_left_textView);
        StatusBarUtil.from(this)
                .setActionbarView(title_bar)
                .setTransparentStatusbar(true)
                .setLightStatusBar(true)
                .process();

        // initExtraBundle runs before initView and initData, so fields it fills are ready for
        // them. initListener runs last, when the title bar views are already bound.
        initExtraBundle();
        initView(savedInstanceState);
        initData(savedInstanceState);
        initListener();


    }


    protected void initExtraBundle() {
    }

    /**
     * Builds a new alert with a single confirm button and no click handler on each call. Both the
     * observer on network loss and loadData without a network call it.
     */
    protected void showNetError() {
        new AlertView(UIUtils.getString(R.string.tip),
                UIUtils.getString(R.string.net_error),
                null,
                new String[]{UIUtils.getString(R.string.queding)},
                null,
                ProtectedActivity.this,
                AlertView.Style.Alert,
                null).show();
    }


    protected void showToast(String str) {
        ToastUtil.showToastSafe(str);
    }

    protected void showToast(int resId) {
        ToastUtil.showToastSafe(resId);
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);


    protected abstract int getLayoutResId();


    /**
     * The loop wakes every 10 seconds, and its only effect is to clear notNet once hasNet is true
     * again. It exits at the first check after onDestroy sets stopThread, so it can outlive the
     * activity by up to 10 seconds; nothing interrupts it.
     */
    private void startThreadReLoadData() {

        mNetThread = new Thread(new Runnable() {

            @Override
            public void run() {
                while (!stopThread) {

                    if (hasNet && notNet) {
                        notNet = false;
                    }
                    try {
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mNetThread.start();

    }


    /**
     * Glide request manager bound to this activity in onCreate, for subclasses to load images
     * with.
     */
    public RequestManager requestManager;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void showLoading(String message) {
        // Shows the progress dialog only while the activity is neither finishing nor destroyed, so
        // late calls from callbacks after the screen has closed are ignored.
        if (isValidContext(context)) {
            CustomProgress.show(context, message, false, null);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void dismissLoading() {
        if (isValidContext(context)) {
            CustomProgress.cancelDialog();
        }
    }


    /*** 获取控件  免强转*/
    protected <VT extends View> VT getViewById(@IdRes int viewId) {
        // The caller's target type decides VT, and a mismatched view fails with
        // ClassCastException at the caller's assignment.
        return findViewById(viewId);
    }

    /*** 获取布局View*/
    protected View getLayoutView() {
        // Inflates a new view from the same layout id on each call. This view is separate from the
        // one installed by setContentView.
        return UIUtils.inflate(getLayoutResId());
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean isValidContext(Context c) {
        if (c == null) {
            return false;
        }
        Activity a = (Activity) c;
        return !a.isDestroyed() && !a.isFinishing();
    }


    /**
     * Called by NetworkMonitorReceiver on each connectivity change. Example: a switch from Wi-Fi
     * to mobile data gives hasNet true and iswifi 0 and calls btnOnclickEnable, while losing all
     * networks sets notNet, clears hasNet and shows the error dialog.
     */
    private NetworkObserver mNetObserver = new NetworkObserver() {
        @Override
        public void notify(NetAction action) {
            if (action.isAvailable()) {
                hasNet = true;
                if (action.isWifi()) {
                    iswifi = 1;
                } else {
                    iswifi = 0;
                }
                btnOnclickEnable();
                System.out.println("当前网络是：" + action.getType() + "是否是wifi:" + iswifi);
            } else {
                notNet = true;
                hasNet = false;
                showNetError();

            }
        }
    };


    /**
     * Hook called after each available-network notification; it is empty here.
     */
    protected void btnOnclickEnable() {

    }


    /**
     * 初始化监听
     */
    protected void initListener() {
        // Each title bar view is optional. When a layout lacks one, its field stays null and no
        // listener is attached.
        if (imgbtn_search != null) {
            imgbtn_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    searchBtnClicked(view);
                }
            });
        }

        if (imgbtn_secondary != null) {
            imgbtn_secondary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    secondaryBtnClicked(view);
                }
            });
        }

        if (imgbtn_notice != null) {
            imgbtn_notice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    noticeButtonClicked(view);
                }
            });
        }

        if (imgbtn_left != null) {
            imgbtn_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    leftButtonClicked(view);
                }
            });
        }

        // imgbtn_dot routes to the same noticeButtonClicked handler as imgbtn_notice.
        if (imgbtn_dot != null) {
            imgbtn_dot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    noticeButtonClicked(view);
                }
            });
        }

        if (imgbtn_right != null) {
            imgbtn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rightButtonClicked(view);
                }
            });
        }

        // secondary_text goes to secondButtonClicked, which is distinct from the
        // secondaryBtnClicked handler serving imgbtn_secondary.
        if (secondary_text != null) {
            secondary_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    secondButtonClicked(view);
                }
            });
        }

        if (nav_left_textView != null) {
            nav_left_textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    leftTextButtonClicked(view);
                }
            });
        }
    }


    /*** 搜索被点击*/
    protected void searchBtnClicked(View view) {
    }

    /*** 用户头像被点击*/
    protected void userLogoClicked(View view) {

    }

    /*** 次级被点击*/
    protected void secondaryBtnClicked(View view) {
    }

    /*** 次级被点击*/
    protected void secondButtonClicked(View view) {
    }

    /*** 通知被点击*/
    protected void noticeButtonClicked(View view) {

    }

    /*** 左按钮被点击*/
    protected void leftButtonClicked(View view) {

    }

    /*** 左按钮被点击*/
    protected void leftTextButtonClicked(View view) {

    }

    /*** 右按钮被点击*/
    protected void rightButtonClicked(View view) {

    }


    //标题头
    public ImageButton imgbtn_search;
    /**
     * Filled by getViewById in onCreate; each is null when the layout has no view with the
     * matching id.
     */
    public ImageButton imgbtn_right;
    public ImageButton imgbtn_left;
    public ImageButton imgbtn_secondary;
    public ImageButton imgbtn_notice;
    public ImageButton imgbtn_dot;
    public TextView txt_title;
    public TextView secondary_text;
    public TextView nav_left_textView;
    public RelativeLayout title_bar;

    /**
     * 设置标题
     */
    protected void setTitleForNavbar(String title) {
        // The null check lets screens without a title bar call this without failing.
        if (txt_title != null) {
            txt_title.setText(title);
        }
    }

    /*** 设置标题颜色*/
    protected void setTitleColorForNavbar(int color) {
        if (txt_title != null) {
            txt_title.setTextColor(color);
        }
    }

    /**
     * Returns the local flag instead of the platform state; isValidContext relies on this.
     */
    @Override
    public boolean isDestroyed() {
        return this.destroyed;
    }


    @Override
    protected void onDestroy() {
        // Set first, as the platform does, so that isDestroyed answers true from here on.
        destroyed = true;
        super.onDestroy();
        // Lets mNetThread leave its loop at its next wake.
        stopThread = true;
        NetworkMonitorReceiver.getInstance().delObserver(mNetObserver);
        // Balances the pushActivity call made in onCreate.
        AppInfoManager.getInst().popActivity();
    }

    /**
     * Sends one request through OkGo when hasNet is true. Otherwise it dismisses any loading
     * dialog, shows the network error and never invokes callback. The params map is modified in
     * place, so a caller that reuses it will find noncestr and sign entries already in it.
     */
    protected void loadData(String method, String url, CacheMode cache, Map<String, String> params, AbsCallback callback) {
        if (hasNet) {
            if (params != null) {
                // noncestr is put before sign, so getSign receives a map that already holds the
                // fresh nonce. A null map is sent without either entry.
                params.put("noncestr", SignUtils.getRandom());
                params.put("sign", SignUtils.getSign(params));
            }
            PhoneUtils.setHeaders();
            //---------以下是okgo配置----------------------------------------------------
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            //log相关
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
            loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
            loggingInterceptor.setColorLevel(Level.INFO);
            builder.addInterceptor(loggingInterceptor);
            //超时时间设置
            builder.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);
            builder.writeTimeout(60 * 1000, TimeUnit.MILLISECONDS);
            builder.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);
            //https相关：使用系统默认的证书与主机名校验
            HttpsUtils.getSslSocketFactory();
            // A new OkHttpClient with 60-second read, write and connect timeouts and body-level
            // logging is built and installed on the shared OkGo instance on every call. It
            // replaces whatever client was set before for all later requests.
            OkGo.getInstance().setOkHttpClient(builder.build());

            // getMethod returns only one of the six case labels, so exactly one branch runs. Each
            // branch applies the same cache mode, params and callback.
            switch (getMethod(method)) {
                case "GET":
                    GetRequest  getRequest =  OkGo.get(url);
                    getRequest.cacheMode(cache).params(params).execute(callback);
                    break;
                case "POST":
                    PostRequest  postRequest = OkGo.post(url);
                    postRequest.cacheMode(cache).params(params).execute(callback);
                    break;
                case "HEAD":
                    HeadRequest headRequest = OkGo.head(url);
                    headRequest.cacheMode(cache).params(params).execute(callback);
                    break;
                case "PUT":
                    PutRequest  putRequest =OkGo.put(url);
                    putRequest.cacheMode(cache).params(params).execute(callback);
                    break;
                case "DELETE":
                    DeleteRequest  deleteRequest = OkGo.delete(url);
                    deleteRequest.cacheMode(cache).params(params).execute(callback);
                    break;
                case "OPTIONS":
                    OptionsRequest  optionsRequest = OkGo.options(url);
                    optionsRequest.cacheMode(cache).params(params).execute(callback);
                    break;
            }
        } else {
            // The dialog calls are wrapped so that an exception while showing them is printed and
            // does not reach the caller.
            try {
                dismissLoading();
                showNetError();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Matches case-sensitively against six upper-case names and falls back to POST. For example,
     * "GET" stays GET, while "get", "PATCH" or null all become POST.
     */
    private String getMethod(String method) {
        if ("GET".equals(method)) {
            return "GET";
        } else if ("POST".equals(method)) {
            return "POST";
        } else if ("HEAD".equals(method)) {
            return "HEAD";
        } else if ("PUT".equals(method)) {
            return "PUT";
        } else if ("DELETE".equals(method)) {
            return "DELETE";
        } else if ("OPTIONS".equals(method)) {
            return "OPTIONS";
        } else {
            return "POST";
        }
    }


    protected void unRegisterBroadcastReceiver(Context context) {
        // Sends a broadcast with a fixed action through the given context; this method unregisters
        // no receiver itself.
        Intent intent = new Intent("tang_unregister_broadcast_receiver");
        context.sendBroadcast(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for FRAMEWORK_REQUEST_CODE are handled here; other codes reach only super.
        if (FRAMEWORK_REQUEST_CODE == requestCode) {
            AccountKitLoginResult loginResult = AccountKit.loginResultWithIntent(data);
            // A null result is treated the same as a cancelled login.
            if (loginResult == null || loginResult.wasCancelled()) {
                showToast(R.string.login_cancel);
                // Only when jumpwhere is "ad" does a cancel open NolongMainActivity. NEW_TASK
                // together with CLEAR_TASK clears the existing task, so that activity starts as
                // the only one in it.
                if (!StringUtils.isEmpty(jumpwhere) && "ad".equals(jumpwhere)) {
                    Intent mainintent = new Intent(context, NolongMainActivity.class);
                    mainintent.addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mainintent);
                }
                // Handle cancel
            } else {
                // An Account Kit error is shown as a toast. On success, a non-empty authorization
                // code is only printed.
                if (loginResult.getError() != null) {
                    showToast(loginResult.getError().getErrorType().getMessage());
                } else {
                    String authorizationCode = loginResult.getAuthorizationCode()  ;
                    if (!StringUtils.isEmpty(authorizationCode)) {
                        System.out.println("facebook结果："+authorizationCode);
                    }
                }
            }
        }
    }


    private interface OnCompleteListener {
        /**
         * Called when the requested permission has been granted.
         */
        void onComplete();
    }

    /**
     * Request code that checkPermission passes to CheckPermissions.requestPermissions.
     */
    protected static final int RC_PERM = 123;

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // remove in case of succeeded
        OnCompleteListener onCompleteListener = permissionsListeners.remove(requestCode);
        // Only the first grant result is checked. For a multi-permission request, the listener
        // fires when the first permission is granted even if others were denied.
        if (onCompleteListener != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onCompleteListener.onComplete();
        }
        // Always forwarded afterwards, so that CheckPermissions can call this activity's
        // PermissionCallbacks methods.
        CheckPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void checkPermission(final CheckPermListener listener,
                                int rationale, String... perms) {
        this.mListener = listener;
        // When every permission in perms is already held, the listener runs at once. Otherwise the
        // rationale string resource is shown through CheckPermissions with RC_PERM, and the stored
        // listener waits for onPermissionsAllGranted.
        if (CheckPermissions.hasPermissions(this, perms)) {
            if (mListener != null) {
                mListener.superPermission();
            }
        } else {
            String tip = getString(rationale);
            CheckPermissions.requestPermissions(this, tip, RC_PERM, perms);
        }
    }

    /*** 权限申请被取消了*/
    protected void cancelPermission() {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsAllGranted() {
        // Runs the listener stored by the latest checkPermission call; nothing clears it after
        // use.
        if (mListener != null) {
            mListener.superPermission();
        }
    }

    public interface CheckPermListener {
        public void superPermission();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // On denial, a prompt with a settings option is shown for the denied permissions, and then
        // the cancelPermission hook runs.
        CheckPermissions.checkDeniedPermissionsNeverAskAgain(this,
                getString(R.string.perm_tip),
                R.string.setting, R.string.cancle_tip, null, perms);
        cancelPermission();
    }

    /**
     * Adds six permissions to list and hands them, with a settings prompt, to
     * checkDeniedPermissionsNeverAskAgain. It makes no requestPermissions call of its own.
     */
    protected void getPermissions() {
        if (list == null) list = new ArrayList<>();
        list.add(Manifest.permission.READ_CONTACTS);
        list.add(Manifest.permission.READ_PHONE_STATE);
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.add(Manifest.permission.ACCESS_FINE_LOCATION);
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        CheckPermissions.checkDeniedPermissionsNeverAskAgain(this,
                getString(R.string.get_some_premission),
                R.string.setting, R.string.cancel, null, list);
    }

    /**
     * Logs the event to both Firebase and AppsFlyer. Firebase gets info and userid. AppsFlyer gets
     * the same userid, info keyed by the event's own name, and the fixed af_level and af_score
     * values. The user id is read from shared preferences and is an empty string when none is
     * stored.
     */
    protected void pushUserBehavior(String eventName, String info) {
        // The Firebase instance is fetched on first use and reused on later calls.
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }
        Bundle bundle = new Bundle();
        bundle.putString("info", info);
        bundle.putString("userid", SharedPreferencesUtils.getString(context, "userId", ""));
        mFirebaseAnalytics.logEvent(eventName, bundle);
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_level", 9);
        eventValue.put("af_score", 100);
        eventValue.put(eventName, info);
        eventValue.put("userid", SharedPreferencesUtils.getString(context, "userId", ""));
        AppsFlyerLib.getInstance().trackEvent(context, eventName, eventValue);
    }



}
