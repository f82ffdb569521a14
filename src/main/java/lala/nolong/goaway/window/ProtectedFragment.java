/*
 * Base fragment that inflates its view once and keeps it across view rebuilds, then defers the
 * subclass's initData until the view is ready and the page is visible. onCreateView registers a
 * connectivity observer and starts a polling thread. The observer's hasNet flag decides whether
 * loadData signs the parameters and sends an OkGo request or shows a network-error dialog instead.
 * checkPermission stores a callback that runs once every requested permission is granted.
 * pushUserBehavior sends each event to both Firebase Analytics and AppsFlyer.
 */
package lala.nolong.goaway.window;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.example.mylibrary.utils.SharedPreferencesUtils;
import com.example.mylibrary.view.alertview.AlertView;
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

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import lala.nolong.goaway.R;
import lala.nolong.goaway.manager.NetworkMonitorReceiver;
import lala.nolong.goaway.manager.NetworkObserver;
import lala.nolong.goaway.manager.NolongApplication;
import lala.nolong.goaway.utils.CheckPermissions;
import lala.nolong.goaway.utils.CustomProgress;
import lala.nolong.goaway.utils.PhoneUtils;
import lala.nolong.goaway.utils.SignUtils;
import lala.nolong.goaway.utils.ToastUtil;
import lala.nolong.goaway.utils.UIUtils;

import okhttp3.OkHttpClient;

/**
 * Subclasses supply getLayoutResId, initView and initData, and can override initListener,
 * onInvisible and setContentView.
 */
public abstract class ProtectedFragment extends Fragment implements CheckPermissions.PermissionCallbacks {

    protected NolongApplication mApp;
    protected Activity activity;
    /**
     * Built from the runtime class, so each subclass logs under its own simple name.
     */
    protected String TAG = getClass().getSimpleName();
    protected String pageName;
    /**
     * Request code passed to CheckPermissions.requestPermissions, so results for this request come
     * back with the same code.
     */
    protected static final int RC_PERM = 123;
    /**
     * Kept after the view is destroyed; onCreateView returns this same instance rather than
     * inflating again.
     */
    protected View rootView;

    /**
     * isVisible, isPrepared and isFirstLoad must all allow it before lazyLoad calls initData.
     */
    private boolean isVisible;
    private boolean isPrepared;
    private boolean isFirstLoad = true;
    public RequestManager requestManager;
    protected String tag;
    /** 位置城市经度 */
    private String lng;
    /** 位置城市维度 */
    private String lat;
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * Starts false and is set by mNetObserver; while false, loadData sends nothing and shows the
     * network-error dialog instead.
     */
    public boolean hasNet = false;
    /**
     * Set when connectivity is lost and cleared by the polling thread after hasNet turns true
     * again.
     */
    private boolean notNet = false;
    private CheckPermListener mListener;
    private Thread mNetThread;
    //停止线程
    private volatile boolean stopThread = false;
    /**
     * 是否是wifi 0 不是 1 是
     */
    private int iswifi = 0;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        mApp = NolongApplication.getInstance();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    protected void setTag(String tag) {
        this.tag = tag;
    }

    protected void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset on every view creation, so after a rebuild the next visibility event runs initData
        // again, because isPrepared stays true.
        isFirstLoad = true;
        // The observer is removed only in onDestroy.
        NetworkMonitorReceiver.getInstance().addObserver(mNetObserver);
        // One polling thread for the fragment's life, however often its view is rebuilt.
        if (mNetThread == null) {
            startThreadReLoadData();
        }
        requestManager = Glide.with(activity);
        // The order matters here: getViewById in initView needs rootView, and isPrepared must be
        // true before lazyLoad, so that a fragment that is already visible loads right away.
        if (rootView == null) {
            setContentView();
            initView(savedInstanceState);
            isPrepared = true;
            lazyLoad();
            initListener();
        } else {
            // A reused view may still be attached to its old container, and Android throws
            // IllegalStateException when adding a child that already has a parent.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * 可以通过该方法设置ContentView
     */
    protected void setContentView() {
        // Inflating with a null root means the parent does not apply the layout_ attributes of the
        // layout's root element.
        rootView = LayoutInflater.from(activity).inflate(getLayoutResId(), null);
    }


    /** 启动后台线程， 每10秒检测一次没网时候有网没有 */
    private void startThreadReLoadData() {
        // Loops until stopThread is set, checking every 10000 ms. Its only action is to clear
        // notNet and log once after connectivity comes back.
        mNetThread = new Thread(new Runnable() {
            public void run() {
                while (!stopThread) {
                    if (hasNet) {
                        if (notNet) {
                            notNet = false;
                            Log.e(TAG, "有网了。。。。");
                        }
                    }
                    try {
                        // An interrupt is printed and the loop carries on, so the thread ends only
                        // through stopThread, up to 10 seconds after it is set.
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mNetThread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NetworkMonitorReceiver.getInstance().delObserver(mNetObserver);
        stopThread = true;
    }

    /**
     * Receives connectivity changes from NetworkMonitorReceiver, which loadData then reads through
     * hasNet and the polling thread reads through notNet.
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
                System.out.println("当前的网络是：" + action.getType() + "是否是wifi:" + iswifi);
            } else {
                hasNet = false;
                // Every loss notification shows the dialog, and notNet marks the loss for the
                // polling thread.
                notNet = true;
                showNetError();
            }

        }
    };

    protected void showToast(String msg) {
        ToastUtil.showToastSafe(msg);
    }

    protected void showToast(int resId) {
        ToastUtil.showToastSafe(resId);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void showLoading(String msg) {
        // Skipped when the activity is null, destroyed or finishing, since showing a dialog on
        // such an activity can fail.
        if (isValidContext(activity)) {
            CustomProgress.show(activity, msg, false, null);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void dismissLoading() {
        if (isValidContext(activity)) {
            CustomProgress.cancelDialog();
        }
    }

    /**
     * isDestroyed exists only from API 17 (JELLY_BEAN_MR1). The cast needs an Activity or null.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean isValidContext(Context c) {
        if (c == null) {
            return false;
        }
        Activity a = (Activity) c;
        return !a.isDestroyed() && !a.isFinishing();
    }

    /**
     * 从 rootView 中查找 id 对应的 View 对象
     * @param id id
     * @param <VT>　范型
     * @return VT extends View
     */
    protected <VT extends View> VT getViewById(@IdRes int id) {
        // The result is cast to whatever type the caller assigns. A mismatch throws
        // ClassCastException at the call site, and a missing id returns null.
        return rootView.findViewById(id);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // super stores the hint first, so getUserVisibleHint returns the new value.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * 将show变为hide的时候执行
     */
    protected void onInvisible() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    protected void onVisible() {
        lazyLoad();
    }

    protected void lazyLoad() {
        // Example: if the page becomes visible before onCreateView, this returns. Later,
        // onCreateView sets isPrepared and calls lazyLoad itself, so initData runs once.
        if (!isPrepared || !isVisible || !isFirstLoad) {
            return;
        }
        isFirstLoad = false;
        initData();
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract int getLayoutResId();

    protected void initListener() {
    }

    protected abstract void initData();

    /**
     * 弹出网络错误提示框
     */
    public void showNetError() {
        new AlertView(UIUtils.getString(R.string.tip), UIUtils.getString(R.string.net_error), null, new String[]{UIUtils.getString(R.string.sure)}, null, activity, AlertView.Style.Alert, null).show();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        try {
            // Uses reflection to set the support Fragment's private mChildFragmentManager field to
            // null after detaching. Any reflection failure is rethrown as a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     *  接口请求封装
     * @param method 请求方式 GET or POST or HEAD or PUT…
     * @param url 请求地址
     * @param cacheMode 缓存
     * @param paralist 请求参数
     * @param stringCallback 回调
     */
    protected void loadData(String method, String url, CacheMode cacheMode, Map<String, String> paralist,
                            AbsCallback stringCallback) {
        if (hasNet) {
            // noncestr is inserted before the sign is computed, so the signature covers the nonce.
            // A null map is sent unsigned.
            if (paralist != null) {
                PhoneUtils.setHeaders();
                paralist.put("noncestr", SignUtils.getRandom());
                paralist.put("sign", SignUtils.getSign(paralist));
            }
            PhoneUtils.setHeaders();
            // A new OkHttpClient with 60-second timeouts and full-body logging is built and
            // installed on the shared OkGo instance for each call.
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
            loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
            loggingInterceptor.setColorLevel(Level.INFO);
            builder.addInterceptor(loggingInterceptor);
            builder.readTimeout(60000L, TimeUnit.MILLISECONDS);
            builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);
            builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);
            HttpsUtils.getSslSocketFactory();
            OkGo.getInstance().setOkHttpClient(builder.build());
            // getMethod maps any unknown name to POST, so the default branch is not reached. For
            // example, "get" becomes POST because the match is case-sensitive.
            switch (getMethod(method)) {
                case "GET":// GET
                    ((GetRequest) OkGo.get(url).cacheMode(cacheMode).params(paralist)).execute(stringCallback);
                    break;
                case "POST":// POST
                    ((PostRequest) OkGo.post(url).cacheMode(cacheMode).params(paralist)).execute(stringCallback);
                    break;
                case "HEAD":// HEAD
                    ((HeadRequest) OkGo.head(url).cacheMode(cacheMode).params(paralist)).execute(stringCallback);
                    break;
                case "PUT":// PUT
                    ((PutRequest) OkGo.put(url).cacheMode(cacheMode).params(paralist)).execute(stringCallback);
                    break;
                case "DELETE":// DELETE
                    ((DeleteRequest) OkGo.delete(url).cacheMode(cacheMode).params(paralist)).execute(stringCallback);
                    break;
                case "OPTIONS":// OPTIONS
                    ((OptionsRequest) OkGo.options(url).cacheMode(cacheMode).params(paralist)).execute(stringCallback);
                    break;
                default:
                    break;
            }
        } else {
            // When offline, the callback is not invoked. The loading dialog is dismissed and the
            // error dialog is shown, and any exception is only printed.
            try {
                dismissLoading();
                showNetError();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the name unchanged if it is one of the six supported methods, including null or
     * lowercase names otherwise falling to POST.
     */
    private String getMethod(String method) {
        if ("GET".equals(method))
            return "GET";
        if ("POST".equals(method))
            return "POST";
        if ("HEAD".equals(method))
            return "HEAD";
        if ("PUT".equals(method))
            return "PUT";
        if ("DELETE".equals(method))
            return "DELETE";
        if ("OPTIONS".equals(method))
            return "OPTIONS";
        return "POST";
    }

    protected void unRegisterBroadcastReceiver(Context con) {
        // Sends a broadcast with this fixed action string through the given context.
        Intent intent = new Intent("tang_unregister_broadcast_receiver");
        con.sendBroadcast(intent);
    }


    /**
     * Replaces any earlier callback. If every permission is already held, the callback runs
     * immediately; otherwise the system prompt is shown with the rationale string and RC_PERM.
     */
    public void checkPermission(CheckPermListener callback, int resString, String... permissions) {
        mListener = callback;
        if (CheckPermissions.hasPermissions(getActivity(), permissions)) {
            if (mListener != null) {
                mListener.superPermission();
            }
        } else {
            CheckPermissions.requestPermissions(this, getString(resString), RC_PERM, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the results to CheckPermissions, which calls back this fragment's
        // PermissionCallbacks methods.
        CheckPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsAllGranted() {
        // Runs the callback stored by the most recent checkPermission call.
        if (mListener != null) {
            mListener.superPermission();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Passes the denied permissions to CheckPermissions together with the settings and cancel
        // string resources.
        CheckPermissions.checkDeniedPermissionsNeverAskAgain(this, getString(R.string.perm_tip), R.string.setting, R.string.cancel, null, perms);
    }

    public interface CheckPermListener {
        void superPermission();
    }


    /**
     * 推送用户行为
     * @param key 对于的事件
     * @param value 事件具体的行为
     */
    protected void pushUserBehavior(String key, String value) {
        // The instance is created on first use and reused for later events.
        if (null == mFirebaseAnalytics) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        }
        Bundle bundle = new Bundle();
        bundle.putString("info", value);
        // The stored user id, or an empty string if none is stored.
        bundle.putString("userid", SharedPreferencesUtils.getString(getActivity(), "userId", ""));
        mFirebaseAnalytics.logEvent(key, bundle);
        //数据推送
        Map<String, Object> eventValue = new HashMap<String, Object>();
        // Every event carries fixed af_level 9 and af_score 100 along with the key/value pair and
        // the user id.
        eventValue.put("af_level", 9);
        eventValue.put("af_score", 100);
        eventValue.put(key, value);
        eventValue.put("userid", SharedPreferencesUtils.getString(getActivity(), "userId", ""));
        AppsFlyerLib.getInstance().trackEvent(activity, key, eventValue);
    }
}
