/*
 * Drives the loan app's home tab. It fetches user info, loan products, banners and coupons from
 * the server, then shows one of two panels. homeRl shows the account's loan status and lets the
 * user apply for a product. loanRl shows a grid of other loans with its own banner. getUserInfo
 * decides which panel appears from the server's isViewMarket flag and the stored "showHomeView"
 * preference, and showHomeView then picks one status sublayout from loginStatus, userStatus and
 * the order status. A group of shared fields holds the currently selected product; the first
 * product, a list tap or the limit-dialog fallback fills them, and they are packed into a Bundle
 * for NolongCPInfoActivity. methodType and loadingTag are shared state that decide what an
 * EventBus reload event and a tab re-show will do.
 */
package lala.nolong.goaway.window.fragPage;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.example.mylibrary.entity.GoMessageEvent;
import com.example.mylibrary.entity.HomeBannerEntity;
import com.example.mylibrary.entity.loginMessageEvent;
import com.example.mylibrary.entity.rEntity;
import com.example.mylibrary.utils.GsonUtils;
import com.example.mylibrary.utils.Jump;
import com.example.mylibrary.utils.NoFastClickUtils;
import com.example.mylibrary.utils.SharedPreferencesUtils;
import com.example.mylibrary.utils.StringUtils;
import com.example.mylibrary.utils.DateUtils;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lala.nolong.goaway.R;
import lala.nolong.goaway.adaptor.LoanListAdapter;
import lala.nolong.goaway.adaptor.NolongRecyHomeAdapter;
import lala.nolong.goaway.adaptor.RecyCouponAdapter;
import lala.nolong.goaway.custom.DragFloatActionButton;
import lala.nolong.goaway.custom.MyGridView;
import lala.nolong.goaway.custom.NolongPromptlyDialog;
import lala.nolong.goaway.custom.banner.ConvenientBanner;
import lala.nolong.goaway.custom.banner.holder.Holder;
import lala.nolong.goaway.entity.CouponEntity;
import lala.nolong.goaway.entity.LoanBannerEntity;
import lala.nolong.goaway.entity.LoanListEntity;
import lala.nolong.goaway.entity.NolongUserInfoEntity;
import lala.nolong.goaway.manager.NolongApplication;
import lala.nolong.goaway.urlutils.RequestUrl;
import lala.nolong.goaway.utils.AllStringUtils;
import lala.nolong.goaway.utils.MsgCodes;
import lala.nolong.goaway.utils.UIUtils;
import lala.nolong.goaway.window.ProtectedFragment;
import lala.nolong.goaway.window.infoPage.NolongCPInfoActivity;
import lala.nolong.goaway.window.infoPage.NolongCouponActivity;
import lala.nolong.goaway.window.infoPage.NolongLoanDetailActivity;
import lala.nolong.goaway.window.infoPage.NolongLoanListActivity;
import lala.nolong.goaway.window.infoPage.NolongLoanMoreListActivity;
import lala.nolong.goaway.window.infoPage.NolongMsgListActivity;
import lala.nolong.goaway.window.infoPage.NolongWebActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

/**
 * Fragment whose layout is fragment_home_product and whose views are bound by ButterKnife;
 * rootView, activity, hasNet, loadData, showNetError, showToast and pushUserBehavior come from
 * ProtectedFragment.
 */
public class NolongHomeFragment extends ProtectedFragment {


    @BindView(R.id.close_loan)
    ImageView closeLoan;
    @BindView(R.id.see_more_top)
    TextView seeMoreTop;
    @BindView(R.id.loan_listview)
    MyGridView loanListview;
    @BindView(R.id.see_more_buttom)
    TextView seeMoreButtom;
    @BindView(R.id.suspend_button)
    DragFloatActionButton suspendButton;
    @BindView(R.id.borrow_statusbtn)
    TextView borrowStatusBtn;

    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.loan_banner)
    ConvenientBanner loanBanner;

    @BindView(R.id.home_customer_service)
    ImageView homeCustomerService;
    @BindView(R.id.home_message)
    ImageView homeMessage;

    @BindView(R.id.borrow_yrz_layout)
    RelativeLayout yrzLayout;
    //待审核、待放款布局
    @BindView(R.id.borrow_dfk_layout)
    LinearLayout dfkLayout;
    //冻结中布局
    @BindView(R.id.borrow_rzzdongjz_layout)
    LinearLayout rdjLayout;
    //逾期布局
    @BindView(R.id.borrow_yuqi_layout)
    LinearLayout yuqiLayout;
    //待还款布局
    @BindView(R.id.borrow_dhy_layout)
    RelativeLayout dhyLayout;
    //还款中布局
    @BindView(R.id.borrow_hkz_layout)
    LinearLayout hkzLayout;
    //待放款布局中的图片
    @BindView(R.id.borrow_dfkdsh_img)
    ImageView borrowDfkdshImg;
    //待放款布局中的文字
    @BindView(R.id.borrow_dfkdsh_te)
    TextView borrowDfkdshTe;
    //待偿还金额
    @BindView(R.id.borrow_hkz_money)
    TextView borrowHkzMoney;
    //待偿还天数
    @BindView(R.id.borrow_hkz_hkr)
    TextView borrowHkzHkr;
    //待偿还天数文字
    @BindView(R.id.borrow_hkz_hkrTag)
    TextView borrowHkzHkrTag;
    //待偿还日期布局
    @BindView(R.id.borrow_hkz_hkrlayout)
    LinearLayout hkrlayout;

    @BindView(R.id.borrowName)
    TextView borrowName;
    @BindView(R.id.super_yuqi_yhrq)
    TextView superYuqiYhrq;
    @BindView(R.id.super_yuqi_money)
    TextView superYuqiMoney;
    @BindView(R.id.super_yuqi_lixi)
    TextView superYuqiLixi;
    @BindView(R.id.super_yuqi_yqday)
    TextView superYuqiYqday;
    @BindView(R.id.borrow_hkz_hkrq)
    TextView borrowHkzHkrq;

    @BindView(R.id.borrow_rzzdongjz_te)
    TextView rdjTe;
    @BindView(R.id.borrow_dhy_lin)
    LinearLayout borrowDhyLin;
    @BindView(R.id.home_layout)
    RelativeLayout homeLayout;

    @BindView(R.id.home_rl)
    LinearLayout homeRl;
    @BindView(R.id.loan_rl)
    RelativeLayout loanRl;

    @BindView(R.id.borrow_yrz_lv)
    RecyclerView borrowLv;



    @BindView(R.id.hot_rl)
    RelativeLayout hotRl;

    /**
     * Backing list shared with LoanListAdapter, which is built with this same instance. It is
     * cleared and refilled in place, so an index from loanListview's click listener maps straight
     * to an entry here.
     */
    private List<LoanListEntity.ResponseBean.ListBean> mLoanList = new ArrayList<>();//借款列表

    private LoanListAdapter loanListAdapter;

    /**
     * Created lazily in getLoanPageBanner. setLoanBannerDataList hands it to loanBanner, and that
     * banner's click listener reads it by page position, so it must match what is on screen.
     */
    private List<LoanBannerEntity.ResponseBean.ListBean> mLoanBannerDataList;

    /**
     * Amount of the selected product, kept as the server's string. This field and the ones below
     * it up to showRepayAmount are filled together from one product and copied into the apply
     * Bundle.
     */
    private String JKmoney = "";
    /**
     * Loan term of the selected product as a string. limitDialog compares this kind of value
     * against "14" to find the fallback product.
     */
    private String JKqx = "";
    /**
     * Actual repay amount of the selected product (see the comment where it is assigned), sent
     * under the Bundle key "Huankuan".
     */
    private long Huankuan;
    /**
     * Received amount of the selected product, sent under the Bundle key "Shoukuan".
     */
    private long Shoukuan;

    private int isActivity;//代表该产品是否参与了产品活动。0未参与，1参与了活动

    /**
     * True while a user-info request is in flight. It is cleared by that request's onFinish, by
     * either list request's onError, by a loan-banner success, and by the no-network path.
     * onHiddenChanged skips reloading while it is true.
     */
    private boolean loadingTag = false;

    Unbinder unbinder;

    private Dialog phoneDialog;

    private Dialog loadingDialog;

    private TextView dialogPhoneNum;
    private TextView dialogCancle;
    /**
     * Last parsed user-info response. showHomeView dereferences it to read frozen days, order
     * details and the product list, so it may only run after a successful getUserInfo response has
     * set this field.
     */
    private NolongUserInfoEntity cashUserInfoEntity;

    /**
     * Mirrors the server's isViewMarket flag (1 means true). showHomeView only shows the floating
     * suspendButton when this is true.
     */
    private boolean suspend;
    /**
     * Account status from user info; the code meanings are listed where it is assigned in
     * getUserInfo.
     */
    private int userStatus;
    /**
     * 1 means logged in and 0 means logged out. showHomeView treats any other value as neither
     * case.
     */
    private int loginStatus;
    /**
     * Status of the current loan order. It is only read when userStatus is 4, and values 0 to 4
     * each select a different layout.
     */
    private int orderStatus;
    private int setDealPwd;

    /**
     * Product list from the latest user-info response. It is only set for a verified, active or
     * logged-out user, and limitDialog searches it for the 14-day product.
     */
    private List<NolongUserInfoEntity.ResponseBean.ContBean.LoanProductListBean> loanProductList;
    private int isOpenLimit;//代表该借款产品是否开启限额。0未开启限额，1开启了限额
    private int isCanSell;//代表该借款产品是否还能销售。1还能销售，0达到上限。

    private long showRepayAmount;//需还款金额
    private double dayRate;//日利率
    private double punishRate;//逾期费率
    private long loanProductId;

    /**
     * Decides what reLoadingData does. 0 is set on every parsed user-info response and means
     * reload everything; 3 is set once the product list is loaded and means repeat the apply flow
     * with the current selection.
     */
    private int methodType = 0;

    private NolongPromptlyDialog promptlyDialog;
    /**
     * Own package name, read in initData. It is appended as the "bag" query parameter when a
     * type-2 loan banner opens an external URL; it stays "" if the lookup fails.
     */
    private String packageName = "";

    private Dialog couponDialog;
    private TextView dialog_couponbtn;
    private RecyclerView dialog_couponrv;
    private LinearLayoutManager couponlinearLayoutManager;
    private RecyCouponAdapter recyCouponAdapter;

    public NolongHomeFragment() {
    }

    @Override
    protected int getLayoutResId() {
        // Layout used by ProtectedFragment to inflate rootView before initView runs.
        return R.layout.fragment_home_product;
    }

    /**
     * Binds the views first because initview touches bound widgets immediately, then builds the
     * lists and fires the first requests. It registers this fragment on EventBus; onDestroy
     * unregisters it. promptlyDialog is created here and is reused for both the login and the
     * limit prompts.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, rootView);
        initview();
        setOnClickListener();
        EventBus.getDefault().register(this);
        promptlyDialog = new NolongPromptlyDialog(getActivity());
        if (null != getActivity()) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManager.getActiveNetworkInfo();
        }

    }

    private void setOnClickListener() {
    }

    /**
     * Looks up this app's PackageInfo only to store its package name in packageName. A
     * NameNotFoundException is printed and packageName keeps its empty default.
     */
    @Override
    protected void initData() {
        try {
            PackageInfo pt = NolongApplication.getInstance().getPackageManager().getPackageInfo(NolongApplication.getInstance().getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pt != null) {
                packageName = pt.packageName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared handler for the header icons, the status button, both "see more" links, the floating
     * button and the loan-panel close button. Without a user token every one of these taps shows
     * the login prompt and does nothing else.
     */
    @OnClick({R.id.home_customer_service, R.id.home_message, R.id.borrow_statusbtn, R.id.see_more_top, R.id.suspend_button, R.id.see_more_buttom, R.id.close_loan})
    public void onViewClicked(View view) {
        if(StringUtils.isEmpty(UIUtils.getUserToken(activity))) {
            loginDialog();
            return;
        }
        switch (view.getId()) {
            case R.id.home_customer_service:
                initReportDialog();
                break;
            case R.id.home_message:
                Jump.forward(getActivity(), NolongMsgListActivity.class);
                break;
            case R.id.borrow_statusbtn:
                Jump.forward(getActivity(), NolongLoanListActivity.class);
                break;
            case R.id.see_more_top:
            case R.id.see_more_buttom:
                // Both "see more" links open the full loan list with request code 1.
                // onActivityResult restores the home panel when that screen returns result code
                // 100.
                startActivityForResult(new Intent(getActivity(), NolongLoanMoreListActivity.class), 1);
                break;
            case R.id.suspend_button:
                // The first tap ever stores the "suspend_button" flag and logs the uv event; every
                // later tap finds the flag set and logs the pv event instead.
                if (SharedPreferencesUtils.getboolean(getActivity(), "suspend_button", false)) {
                    pushUserBehavior("log_Pinjaman_homepv", "贷超首页pv");
                } else {
                    SharedPreferencesUtils.saveboolean(getActivity(), "suspend_button", true);
                    pushUserBehavior("log_Pinjaman_homeuv", "贷超首页uv");
                }
                // Switches to the loan-market panel. It posts setHomeRlGone for other subscribers,
                // hides everything, shows loanRl and the bottom link, and then refreshes the loan
                // list and its banner.
                EventBus.getDefault().post(new loginMessageEvent("setHomeRlGone"));
                goneView();
                loanRl.setVisibility(VISIBLE);
                seeMoreButtom.setVisibility(VISIBLE);
                getLoanList();
                getLoanPageBanner();
                break;
            case R.id.close_loan:
                // Returns from the market panel to the home panel. It posts setHomeRlVisible and
                // shows the floating button without checking suspend.
                EventBus.getDefault().post(new loginMessageEvent("setHomeRlVisible"));
                goneView();
                suspendButton.setVisibility(VISIBLE);
                homeRl.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so result 100 from any activity started here for a result
        // brings back the home panel and the floating button.
        if (resultCode == 100) {
            goneView();
            suspendButton.setVisibility(VISIBLE);
            homeRl.setVisibility(VISIBLE);
        }
    }


    /**
     * Fetches the loan grid with no parameters. A code-1 response with at least one item replaces
     * mLoanList and pushes it to the adapter. An empty list leaves the previous items showing, and
     * a failure only clears loadingTag.
     */
    private void getLoanList() {
        HashMap<String, String> paramMap = new HashMap<>();
        loadData("POST", RequestUrl.LOAN_LIST_URL, CacheMode.NO_CACHE, paramMap, new StringCallback() {
            /**
             * 请求成功
             */
            @Override
            public void onSuccess(Response<String> response) {
                // json2bean may return null for a body that cannot be parsed; that case is ignored
                // silently.
                LoanListEntity loanListEntity = GsonUtils.json2bean(response.body(), LoanListEntity.class);
                if (loanListEntity != null) {
                    if (loanListEntity.getCode() == 1) {
                        if (loanListEntity.getResponse().getList().size() > 0) {
                            mLoanList.clear();
                            mLoanList.addAll(loanListEntity.getResponse().getList());
                            loanListAdapter.setBeanList(mLoanList);
                        }
                    }
                }
            }

            /**
             * 请求失败
             */
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingTag = false;
            }

        });
    }

    /**
     * 获取借款页面的Banner
     */
    private void getLoanPageBanner() {
        // Fetches the loan-panel banner. Every successful response clears loadingTag, even when
        // its code is not 1 or its list is empty.
        HashMap<String, String> paramMap = new HashMap<>();
        loadData("POST", RequestUrl.LOAN_BANNER_URL, CacheMode.NO_CACHE, paramMap, new StringCallback() {
            /**
             * 请求成功
             */
            @Override
            public void onSuccess(Response<String> response) {
                loadingTag = false;
                LoanBannerEntity bannerEntity = GsonUtils.json2bean(response.body(), LoanBannerEntity.class);
                if (bannerEntity != null) {
                    if (bannerEntity.getCode() == 1) {
                        // A null or empty list keeps the banner pages that are already showing;
                        // only a non-empty list replaces them and rebuilds loanBanner.
                        if (bannerEntity.getResponse().getList() != null && bannerEntity.getResponse().getList().size() > 0) {
                            if (mLoanBannerDataList == null) {
                                mLoanBannerDataList = new ArrayList<>();
                            }
                            mLoanBannerDataList.clear();
                            mLoanBannerDataList.addAll(bannerEntity.getResponse().getList());
                            setLoanBannerDataList();
                        }
                    }
                }
            }

            /**
             * 请求失败
             */
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingTag = false;
            }

        });
    }

    /**
     * Sets up the loan grid and the product recycler and starts the three initial requests. Their
     * responses arrive asynchronously, after the adapters and listeners below are in place.
     */
    private void initview() {
        unbinder = ButterKnife.bind(this, rootView);
        // The adapter receives mLoanList itself, which is why getLoanList refills that list
        // instead of replacing it.
        loanListAdapter = new LoanListAdapter(mLoanList, getActivity());
        loanListview.setAdapter(loanListAdapter);
        getUserInfo();
        getLoanList();
        getLoanPageBanner();
        borrowLv.setFocusable(false);
        // Products are listed vertically; the adapter starts empty until showHomeView calls
        // setmList.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        borrowLv.setLayoutManager(linearLayoutManager);
        homeItemRecyAdapter = new NolongRecyHomeAdapter(getActivity());
        borrowLv.setAdapter(homeItemRecyAdapter);

        // Tapping a product makes it the selection and then runs the apply flow for it.
        homeItemRecyAdapter.setOnItemClickLitener(new NolongRecyHomeAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Copies every field of the tapped product into the shared selection fields, so
                // that the Bundle and a later reLoadingData call send this product.
                JKmoney = homeItemRecyAdapter.getmList().get(position).getLoanAmount();
                JKqx = homeItemRecyAdapter.getmList().get(position).getLoanDate();
                loanProductId = homeItemRecyAdapter.getmList().get(position).getId();
                dayRate = homeItemRecyAdapter.getmList().get(position).getDayRate();//日利率
                punishRate = homeItemRecyAdapter.getmList().get(position).getPunishRate();//逾期费率
                Shoukuan = homeItemRecyAdapter.getmList().get(position).getReceiveAmount();//确认收款金额
                isActivity = homeItemRecyAdapter.getmList().get(position).getIsActivity();//是否参与了活动.0未参与，1参与了活动
                showRepayAmount = homeItemRecyAdapter.getmList().get(position).getShowRepayAmount();//需还款金额
                Huankuan = homeItemRecyAdapter.getmList().get(position).getRepayAmount();//实际还款金额
                isOpenLimit = homeItemRecyAdapter.getmList().get(position).getIsOpenLimit();//该产品是否开启限制，0未开启限制，1开启了限制
                isCanSell = homeItemRecyAdapter.getmList().get(position).getIsCanSell();//代表该借款产品是否还能销售。1还能销售，0达到上限。
                // The selection is marked before the fast-click check, so a rapid second tap still
                // moves the highlight but does not log an event or open a screen.
                homeItemRecyAdapter.setSelectTag(position);
                if (NoFastClickUtils.isFastClick2()) {
                    return;
                }
                pushUserBehavior("log_apply", "首页点击发起借款按钮");
                if (StringUtils.isEmpty(UIUtils.getUserToken(activity))) {
                    loginDialog();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("Jump", "Home");
                    // A product is only blocked when limits are on and it can no longer be sold.
                    // For example, isOpenLimit 1 with isCanSell 0 opens limitDialog, isOpenLimit 1
                    // with isCanSell 1 opens the info screen, and isOpenLimit 0 opens the info
                    // screen whatever isCanSell holds.
                    if (isOpenLimit == 1) {
                        if (isCanSell == 1) {
                                bundle.putString("JKmoney", JKmoney);
                                bundle.putString("JKqx", JKqx);
                                bundle.putLong("loanProductId", loanProductId);
                                bundle.putDouble("dayRate", dayRate);
                                bundle.putDouble("punishRate", punishRate);
                                bundle.putLong("Shoukuan", Shoukuan);
                                bundle.putLong("Huankuan", Huankuan);
                                bundle.putInt("isActivity", isActivity);
                                bundle.putLong("showRepayAmount", showRepayAmount);
                                Jump.forward(getActivity(), NolongCPInfoActivity.class, bundle);
                        } else {
                            limitDialog();
                        }
                    } else {
                            bundle.putString("JKmoney", JKmoney);
                            bundle.putString("JKqx", JKqx);
                            bundle.putLong("loanProductId", loanProductId);
                            bundle.putDouble("dayRate", dayRate);
                            bundle.putDouble("punishRate", punishRate);
                            bundle.putLong("Shoukuan", Shoukuan);
                            bundle.putLong("Huankuan", Huankuan);
                            bundle.putInt("isActivity", isActivity);
                            bundle.putLong("showRepayAmount", showRepayAmount);
                            Jump.forward(getActivity(), NolongCPInfoActivity.class, bundle);
                    }
                }
            }
        });

        // Grid tap: with a token, it opens the loan detail screen, passing loantype 1 and the
        // tapped bean as a Serializable under "detail".
        loanListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (StringUtils.isEmpty(UIUtils.getUserToken(activity))) {
                    loginDialog();
                } else {
                    Bundle bundle = new Bundle();
                    // The position i indexes mLoanList directly because the grid's adapter is
                    // backed by that same list.
                    LoanListEntity.ResponseBean.ListBean loanListBean = mLoanList.get(i);
                    bundle.putInt("loantype", 1);
                    bundle.putSerializable("detail", loanListBean);
                    Jump.forward(getActivity(), NolongLoanDetailActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Shows the shared prompt as type 2. Its confirm button either posts goLogin, when the
     * "agreement" preference is already true, or first opens the registration agreement page in
     * NolongWebActivity with type registerAgreement.
     */
    private void loginDialog() {
        pushUserBehavior("log_tab1_loginwindow", "首页弹出触发登录弹窗");
        promptlyDialog.setType(2);
        promptlyDialog.setContent("Anda belum masuk, silakan masuk terlebih dahulu", "Konfirmasi");
        promptlyDialog.show();
        // The listener is replaced on every call. This matters because limitDialog uses the same
        // dialog object with a different listener type.
        promptlyDialog.setOnDialogNoLoginListener(new NolongPromptlyDialog.onDialogNoLoginListener() {
            @Override
            public void close_onClick() {
                promptlyDialog.dismiss();
            }

            @Override
            public void goLoginClick() {
                promptlyDialog.dismiss();
                pushUserBehavior("log_tab1_click_login", "点击登陆弹窗的去登陆");
                if (SharedPreferencesUtils.getboolean(getActivity(),"agreement",false)){
                    EventBus.getDefault().post(new loginMessageEvent("goLogin"));
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url",AllStringUtils.LOGIN_URL);
                    bundle.putString("title","Perjanjian Pendaftaran Pengguna");
                    bundle.putString("type","registerAgreement");
                    Jump.forward(getActivity(), NolongWebActivity.class,bundle);
                }
            }
        });
    }

    /**
     * Main refresh. Without network it shows the error and clears loadingTag. Otherwise it also
     * fires the home banner and coupon requests, marks loading, shows the spinner and requests
     * user info with fixed version parameters. Its success handler decides which panel and status
     * layout appear.
     */
    private void getUserInfo() {
        if (!hasNet) {
            showNetError();
            loadingTag = false;
            return;
        }
        try {
            getBanner();
            getCoupon();
            loadingTag = true;
            // The spinner dialog is built and shown by initLoadingDialog on the first call; later
            // calls reuse it and only show it if it is hidden.
            if (loadingDialog != null) {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            } else {
                initLoadingDialog("");
            }
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("spilderVersion", "v4");
            paramMap.put("authVersion", "v2");
            loadData("POST", RequestUrl.GETUSERINFO, CacheMode.NO_CACHE, paramMap, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // Parsing and any exception from a missing nested object are caught here, so a
                    // malformed response leaves the current views unchanged.
                    try {
                        cashUserInfoEntity = GsonUtils.json2bean(response.body(), NolongUserInfoEntity.class);
                        Log.i("getUserInfo", "" + (cashUserInfoEntity == null ? "null" : String.valueOf(cashUserInfoEntity.getCode())));
                        if (null != cashUserInfoEntity) {
                            // Resets methodType on every parsed response. If showHomeView then
                            // loads products it sets methodType to 3; otherwise a later reload
                            // event reloads data.
                            methodType = 0;
                            if (1 == cashUserInfoEntity.getCode()) {
                                // Stores the repayment bank name, code and channel, the spider
                                // flag, and the whole raw body under "autInfo" in preferences for
                                // other screens.
                                SharedPreferencesUtils.saveString(getActivity(), "bankName", cashUserInfoEntity.getResponse().getCont().getRepayConfig().getBankName());
                                SharedPreferencesUtils.saveString(getActivity(), "bankCode", cashUserInfoEntity.getResponse().getCont().getRepayConfig().getBankCode());
                                SharedPreferencesUtils.saveString(getActivity(), "channel", cashUserInfoEntity.getResponse().getCont().getRepayConfig().getChannel());

                                SharedPreferencesUtils.saveInt(getActivity(), "userSpilder", cashUserInfoEntity.getResponse().getCont().getUserSpilder());
                                SharedPreferencesUtils.saveString(getActivity(), "autInfo", response.body());
                                // spilderState becomes true only when the spider object exists and
                                // its spider list has at least one entry; a null object, a null
                                // list or an empty list all store false.
                                if (cashUserInfoEntity.getResponse().getCont().getUserSpilderVo() != null
                                        && cashUserInfoEntity.getResponse().getCont().getUserSpilderVo().getSpilders() != null
                                        && cashUserInfoEntity.getResponse().getCont().getUserSpilderVo().getSpilders().size() > 0) {
                                    SharedPreferencesUtils.saveboolean(getActivity(), "spilderState", true);
                                } else {
                                    SharedPreferencesUtils.saveboolean(getActivity(), "spilderState", false);
                                }
                                loginStatus = cashUserInfoEntity.getResponse().getCont().getLoginStatus();//登录状态loginStatus=1是已登录;
                                userStatus = cashUserInfoEntity.getResponse().getCont().getUserStatus();//0＝未认证; 1＝激活；2＝冻结；3＝认证通过   ;4=已放款;5=注册
                                setDealPwd = cashUserInfoEntity.getResponse().getCont().getIsSetDealPwd();//1已设置交易密码；0未设置交易密码
                                SharedPreferencesUtils.saveInt(getActivity(), "setDealPwd", setDealPwd);

                                // When the market is enabled and "showHomeView" has not yet been
                                // stored, the market panel opens instead of the home panel. With
                                // whereget false, the first such response also stores the flag, so
                                // the next response with isViewMarket 1 goes through showHomeView.
                                if (cashUserInfoEntity.getResponse().getCont().getIsViewMarket() == 1) {
                                    suspend = true;
                                    if (!SharedPreferencesUtils.getboolean(getActivity(), "showHomeView", false)) {
                                        if (!whereget) {
                                            SharedPreferencesUtils.saveboolean(getActivity(), "showHomeView", true);
                                        }
                                        goneView();
                                        EventBus.getDefault().post(new loginMessageEvent("setHomeRlGone"));
                                        seeMoreButtom.setVisibility(VISIBLE);
                                        loanRl.setVisibility(VISIBLE);
                                    } else {
                                        showHomeView();
                                    }
                                } else {
                                    suspend = false;
                                    showHomeView();
                                }
                            } else {
                                // A non-1 code is shown to the user through MsgCodes with the
                                // server's code and message.
                                MsgCodes.showTips(getActivity(), cashUserInfoEntity.getCode(), cashUserInfoEntity.getMsg());
                            }
                        } else {
                            showToast(R.string.request_failed);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    UIUtils.handleFailure(getActivity(), response);
                }

                // Runs after both success and error. It clears the "success" preference that
                // onHiddenChanged checks, dismisses the spinner and clears loadingTag so that
                // later refreshes can run.
                @Override
                public void onFinish() {
                    super.onFinish();
                    SharedPreferencesUtils.saveboolean(getActivity(), "success", false);
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    loadingTag = false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the home panel from the latest user info. It shows homeRl, resets every status
     * sublayout, then turns on exactly one layout for the login, account and order status.
     */
    private void showHomeView() {
        EventBus.getDefault().post(new loginMessageEvent("setHomeRlVisible"));
        goneView();
        // The floating button only appears here when the server enabled the market; close_loan and
        // onActivityResult show it without this check.
        if (suspend) {
            suspendButton.setVisibility(VISIBLE);
        }
        homeRl.setVisibility(VISIBLE);
        // Hides all status layouts and restores the default icons and background first, so a
        // layout from an earlier status does not stay visible after the status changes.
        setVisibilityView();
        if (loginStatus == 1) {
            // Logged-in status choices: 2 shows the frozen notice with the frozen day count, 1 or
            // 3 shows the verified layout, and 4 branches on the order status. Any other
            // userStatus leaves only the default background.
            if (userStatus == 2) {//冻结状态
                homeLayout.setBackgroundResource(R.drawable.nolong_bg_other);
                rdjLayout.setVisibility(VISIBLE);
                rdjTe.setText("Untuk sementara tidak dapat mengajukan pinjaman, silakan sertifikasi ulang setelah " + cashUserInfoEntity.getResponse().getCont().getFrozenDays() + " hari kemudian untuk mengajukan pinjaman");
            } else if (userStatus == 3 || userStatus == 1) {//激活;已认证
                yrzLayout.setVisibility(VISIBLE);
            } else if (userStatus == 4) {//已放款
                // Only reached for userStatus 4; it assumes loanAuditOrderVo is present in the
                // response.
                orderStatus = cashUserInfoEntity.getResponse().getCont().getLoanAuditOrderVo().getStatus();
                NolongUserInfoEntity.ResponseBean.ContBean.LoanAuditOrderVoBean loanAuditOrderVo = cashUserInfoEntity.getResponse().getCont().getLoanAuditOrderVo();
                if (orderStatus == 0) {//0-待审核
                    // Pending review and pending payout share dfkLayout; only the text and image
                    // differ between them, and both switch to the white background and alternate
                    // icons.
                    homeLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    homeCustomerService.setImageResource(R.drawable.nolong_customer_service_else);
                    homeMessage.setImageResource(R.drawable.nolong_message_else);
                    homeLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    dfkLayout.setVisibility(VISIBLE);
                    borrowDfkdshTe.setText(getResources().getText(R.string.daishenhe));
                    borrowDfkdshImg.setBackgroundResource(R.drawable.nolong_daishenhe);
                } else if (orderStatus == 1) {//1-待放款
                    homeLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    homeCustomerService.setImageResource(R.drawable.nolong_customer_service_else);
                    homeMessage.setImageResource(R.drawable.nolong_message_else);
                    dfkLayout.setVisibility(VISIBLE);
                    borrowDfkdshTe.setText(getResources().getText(R.string.daifangkuan));
                    borrowDfkdshImg.setBackgroundResource(R.drawable.nolong_daifangkuan);
                } else if (orderStatus == 2) {//2-待还款
                    borrowName.setVisibility(VISIBLE);
                    borrowName.setText("Pengajuan pinjaman yang masih perlu dibayar kembali");
                    hkzLayout.setVisibility(VISIBLE);
                    dhyLayout.setVisibility(VISIBLE);
                    // Awaiting repayment: it shows the due date formatted by DateUtils, the amount
                    // as "Rp " plus replaceMoney's output, and the days left with " days"
                    // appended, for example 5 becomes "5 days".
                    borrowHkzHkrq.setText(DateUtils.showDateUpload(loanAuditOrderVo.getRepayMoneyDate()));
                    borrowHkzMoney.setText("Rp " + StringUtils.replaceMoney(loanAuditOrderVo.getRepayAmount()));
                    borrowHkzHkr.setText(loanAuditOrderVo.getRepayDays() + " days");
                    borrowHkzHkr.setVisibility(VISIBLE);
                    borrowHkzHkrTag.setVisibility(VISIBLE);
                    hkrlayout.setVisibility(VISIBLE);
                } else if (orderStatus == 3) {//3-还款中
                    borrowName.setText("Pengajuan pinjaman yang masih perlu dibayar kembali");
                    borrowName.setVisibility(VISIBLE);
                    borrowName.setText("Pengajuan pinjaman yang sedang dalam proses pembayaran kembali");
                    hkzLayout.setVisibility(VISIBLE);
                    dhyLayout.setVisibility(VISIBLE);
                    // INVISIBLE rather than GONE keeps the space of the due-days row, so the
                    // repaying layout lines up with the awaiting-repayment one.
                    hkrlayout.setVisibility(INVISIBLE);
                    borrowHkzHkr.setVisibility(INVISIBLE);
                    borrowHkzHkrTag.setVisibility(INVISIBLE);
                    borrowHkzHkrq.setText(DateUtils.showDateUpload(loanAuditOrderVo.getRepayMoneyDate()));
                    borrowHkzMoney.setText("Rp " + StringUtils.replaceMoney(loanAuditOrderVo.getRepayAmount()));
                } else if (orderStatus == 4) {//4-逾期，
                    borrowName.setText("Pengajuan pinjaman yang masih perlu dibayar kembali");
                    borrowName.setVisibility(VISIBLE);
                    borrowName.setText("Anda memiliki tunggakan yang terlambat");
                    dhyLayout.setVisibility(VISIBLE);
                    yuqiLayout.setVisibility(VISIBLE);
                    superYuqiYhrq.setText(DateUtils.showDateUpload(loanAuditOrderVo.getRepayMoneyDate()));
                    superYuqiMoney.setText("Rp " + StringUtils.replaceMoney(loanAuditOrderVo.getRepayAmount()));
                    superYuqiLixi.setText("Rp " + StringUtils.replaceMoney(loanAuditOrderVo.getFineAmount()));
                    superYuqiYqday.setText(loanAuditOrderVo.getOverDueDays() + " days");
                }
            }
        } else if (loginStatus == 0) {//未登录
            yrzLayout.setVisibility(VISIBLE);
        }

        // Products are offered only to users with userStatus 1 or 3, or to anyone logged out. This
        // is also the only place that sets methodType to 3, so such users' reload events repeat
        // the apply flow.
        if (userStatus == 3 || userStatus == 1 || loginStatus == 0) {//已认证或者未认证和未登录，那么显示参与借款
            loanProductList = cashUserInfoEntity.getResponse().getCont().getLoanProductList();
            methodType = 3;
            // Preselects the first product. For example, a list of a 7-day and a 14-day product
            // selects the 7-day one until the user taps another. An empty list leaves the previous
            // selection and adapter contents as they were.
            if (loanProductList.size() > 0) {
                JKmoney = loanProductList.get(0).getLoanAmount();
                JKqx = loanProductList.get(0).getLoanDate();
                loanProductId = loanProductList.get(0).getId();
                dayRate = loanProductList.get(0).getDayRate();//日利率
                punishRate = loanProductList.get(0).getPunishRate();//逾期费率
                Shoukuan = loanProductList.get(0).getReceiveAmount();//确认收款金额
                isActivity = loanProductList.get(0).getIsActivity();//是否参与了活动.0未参与，1参与了活动
                showRepayAmount = loanProductList.get(0).getShowRepayAmount();//需还款金额
                Huankuan = loanProductList.get(0).getRepayAmount();//实际还款金额
                isOpenLimit = loanProductList.get(0).getIsOpenLimit();//该产品是否开启限制，0未开启限制，1开启了限制
                isCanSell = loanProductList.get(0).getIsCanSell();//代表该借款产品是否还能销售。1还能销售，0达到上限。
                homeItemRecyAdapter.setmList(loanProductList);
            }
        }
    }

    /**
     * 设置相关布局为隐藏状态
     */
    private void setVisibilityView() {
        // Catches and prints any exception, so a failure here does not stop showHomeView from
        // continuing.
        try {
            homeCustomerService.setImageResource(R.drawable.nolong_customer_service);
            homeMessage.setImageResource(R.drawable.nolong_message);
            borrowName.setVisibility(GONE);
            yrzLayout.setVisibility(GONE);
            dfkLayout.setVisibility(GONE);
            //冻结中布局
            rdjLayout.setVisibility(GONE);
            //逾期布局
            yuqiLayout.setVisibility(GONE);
            //待还款布局
            dhyLayout.setVisibility(GONE);
            //还款中布局
            hkzLayout.setVisibility(GONE);
            homeLayout.setBackgroundResource(R.drawable.nolong_bg_other);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private LinearLayoutManager linearLayoutManager;
    private NolongRecyHomeAdapter homeItemRecyAdapter;

    /**
     * Hides the four top-level views. Every panel switch calls this first and then shows only what
     * it needs, so the two panels never appear together.
     */
    private void goneView() {
        loanRl.setVisibility(GONE);
        homeRl.setVisibility(GONE);
        suspendButton.setVisibility(GONE);
        seeMoreButtom.setVisibility(GONE);
    }


    /**
     * Builds a new full-width dialog at the bottom each time it is called. It shows the
     * customer-service number stored under "servicePhone".
     */
    private void initReportDialog() {
        phoneDialog = new Dialog(getActivity(), R.style.phone_dialog);
        phoneDialog.setContentView(R.layout.dialog_terobosan_phone);
        dialogPhoneNum = phoneDialog.findViewById(R.id.dialog_phonenum);
        dialogCancle = phoneDialog.findViewById(R.id.dialog_cancel);
        dialogPhoneNum.setText(SharedPreferencesUtils.getString(getActivity(), "servicePhone", ""));
        Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        Window window = phoneDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.PopupAnimation); // 添加动画
        window.setGravity(Gravity.BOTTOM);
        lp.dimAmount = 0.4f;
        lp.width = d.getWidth();
        phoneDialog.getWindow().setAttributes(lp);
        // Tapping the number posts a callPhone event for whichever subscriber places the call, and
        // closes the dialog.
        dialogPhoneNum.setOnClickListener(v -> {
            EventBus.getDefault().post(new loginMessageEvent("callPhone"));
                phoneDialog.dismiss();
        });
        dialogCancle.setOnClickListener(v -> {
                phoneDialog.dismiss();
        });
        phoneDialog.show();
    }

    /**
     * Sold-out prompt, type 5 on the shared dialog. Confirming switches the selection to the first
     * product in loanProductList whose term is "14" and opens the info screen with it; if there is
     * none, it only closes the dialog.
     */
    private void limitDialog() {
        pushUserBehavior("log_tab1_loginwindow", "首页弹出触发登录弹窗");
        promptlyDialog.setType(5);
        promptlyDialog.setLimitContent("Maaf, produk 7 hari telah habis, Telah merekomendasikan 14 hari untuk Anda", "Konfirmasi");
        promptlyDialog.show();
        promptlyDialog.setOnDialogLimitListener(new NolongPromptlyDialog.onDialogLimitListener() {
            @Override
            public void close_onClick() {
                promptlyDialog.dismiss();
                pushUserBehavior("log_soldout_shutdown", "关闭售罄弹窗");
            }

            @Override
            public void goClick() {
                promptlyDialog.dismiss();
                pushUserBehavior("log_soldout_Loan", "售罄转借");
                // loanProductList is the same list given to homeItemRecyAdapter in showHomeView,
                // so index i is also the adapter position passed to setSelectTag. Because i is
                // always less than size, i % size equals i.
                for (int i = 0; i < loanProductList.size(); i++) {
                    int position = i % loanProductList.size();
                    if (loanProductList.get(position).getLoanDate().equals("14")) {
                        JKmoney = loanProductList.get(i % loanProductList.size()).getLoanAmount();
                        JKqx = loanProductList.get(i % loanProductList.size()).getLoanDate();
                        loanProductId = loanProductList.get(i % loanProductList.size()).getId();
                        dayRate = loanProductList.get(i % loanProductList.size()).getDayRate();//日利率
                        punishRate = loanProductList.get(i % loanProductList.size()).getPunishRate();//逾期费率
                        Shoukuan = loanProductList.get(i % loanProductList.size()).getReceiveAmount();//确认收款金额
                        Huankuan = loanProductList.get(i % loanProductList.size()).getRepayAmount();//实际还款金额
                        isOpenLimit = loanProductList.get(i % loanProductList.size()).getIsOpenLimit();//该产品是否开启限制，0未开启限制，1开启了限制
                        isCanSell = loanProductList.get(i % loanProductList.size()).getIsCanSell();//代表该借款产品是否还能销售。1还能销售，0达到上限。
                        isActivity = loanProductList.get(i).getIsActivity();//是否参与了活动.0未参与，1参与了活动
                        showRepayAmount = loanProductList.get(i).getShowRepayAmount();//需还款金额
                        // The fallback product is opened directly, without checking its own
                        // isOpenLimit or isCanSell.
                        homeItemRecyAdapter.setSelectTag(i);

                        Bundle bundle = new Bundle();
                        bundle.putString("Jump", "Home");
                        bundle.putString("JKmoney", JKmoney);
                        bundle.putString("JKqx", JKqx);
                        bundle.putLong("loanProductId", loanProductId);
                        bundle.putDouble("dayRate", dayRate);
                        bundle.putDouble("punishRate", punishRate);
                        bundle.putLong("Shoukuan", Shoukuan);
                        bundle.putLong("Huankuan", Huankuan);
                        bundle.putInt("isActivity", isActivity);
                        bundle.putLong("showRepayAmount", showRepayAmount);
                        Jump.forward(getActivity(), NolongCPInfoActivity.class, bundle);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Only read in getUserInfo, where false lets the first market view store "showHomeView".
     */
    private boolean whereget = false;

    /**
     * Runs on the main thread for every GoMessageEvent and ignores the event's content. With
     * methodType 0 it reloads user info, loans and the banner. With methodType 3 it repeats the
     * apply flow for the current selection, without the fast-click guard used by list taps.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reLoadingData(GoMessageEvent goMessageEvent) {
        if (methodType == 0) {
            getUserInfo();
            getLoanList();
            getLoanPageBanner();
        } else if (methodType == 2) {

        } else if (methodType == 3) {
            pushUserBehavior("log_apply", "首页点击发起借款按钮");
            if (StringUtils.isEmpty(UIUtils.getUserToken(activity))) {
                loginDialog();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("Jump", "Home");
                // Same limit rule as a product tap: only isOpenLimit 1 with isCanSell 0 diverts to
                // limitDialog.
                if (isOpenLimit == 1) {
                    if (isCanSell == 1) {
                            bundle.putString("JKmoney", JKmoney);
                            bundle.putString("JKqx", JKqx);
                            bundle.putLong("loanProductId", loanProductId);
                            bundle.putDouble("dayRate", dayRate);
                            bundle.putDouble("punishRate", punishRate);
                            bundle.putLong("Shoukuan", Shoukuan);
                            bundle.putLong("Huankuan", Huankuan);
                            bundle.putInt("isActivity", isActivity);
                            bundle.putLong("showRepayAmount", showRepayAmount);
                            Jump.forward(getActivity(), NolongCPInfoActivity.class, bundle);
                    } else {
                        limitDialog();
                    }
                } else {
                        bundle.putString("JKmoney", JKmoney);
                        bundle.putString("JKqx", JKqx);
                        bundle.putLong("loanProductId", loanProductId);
                        bundle.putDouble("dayRate", dayRate);
                        bundle.putDouble("punishRate", punishRate);
                        bundle.putLong("Shoukuan", Shoukuan);
                        bundle.putLong("Huankuan", Huankuan);
                        bundle.putInt("isActivity", isActivity);
                        bundle.putLong("showRepayAmount", showRepayAmount);
                        Jump.forward(getActivity(), NolongCPInfoActivity.class, bundle);
                }
            }
        }
    }


    /**
     * Fetches the top home banner for position "home_page_banner". A code-1 response replaces
     * mBannerDataList and rebuilds the banner, even when the list is empty.
     */
    private void getBanner() {//请求banner
        Map<String, String> params = new HashMap<>();
        params.put("position", "home_page_banner");
        loadData("POST", RequestUrl.BANNER_URL, CacheMode.NO_CACHE, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                HomeBannerEntity homeBannerEntity = GsonUtils.json2bean(response.body(), HomeBannerEntity.class);
                if (null != homeBannerEntity) {
                    if (1 == homeBannerEntity.getCode()) {
                        if (null == mBannerDataList) {
                            mBannerDataList = new ArrayList<>();
                        }
                        mBannerDataList.clear();
                        mBannerDataList.addAll(homeBannerEntity.getResponse().getList());
                        setBannerDataList();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 产品信息
     */
    private void getProductInfo() {
        HashMap<String, String> paramMap = new HashMap<>();
        loadData("POST", RequestUrl.PRODUCTINFO, CacheMode.NO_CACHE, paramMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                rEntity entity = GsonUtils.json2bean(response.body(), rEntity.class);
                if (null != entity) {
                    if (1 == entity.getCode()) {
                        SharedPreferencesUtils.saveString(getActivity(), "autList", response.body());
                    }
                }
            }

            /**
             * 请求失败
             **/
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
     * Creates the spinner dialog and shows it at once. An empty or null message hides the text
     * view; getUserInfo passes "", so only the animation shows.
     */
    private void initLoadingDialog(String msg) {
        loadingDialog = new Dialog(getActivity(), R.style.Custom_Progress);
        loadingDialog.setContentView(R.layout.view_dialog_custom);
        TextView tvBlankMsg = loadingDialog.findViewById(R.id.message);
        if (msg != null && msg.length() != 0) {
            tvBlankMsg.setText(msg);
        } else {
            tvBlankMsg.setVisibility(GONE);
        }
        ImageView pgs = loadingDialog.findViewById(R.id.spinnerImageView);
        // The spinner's background must be an AnimationDrawable; it is started here so the frames
        // play while the dialog is open.
        AnimationDrawable anim = (AnimationDrawable) pgs.getBackground();
        anim.start();
        Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.Custom_Progress); // 添加动画
        window.setGravity(Gravity.CENTER);
        lp.dimAmount = 0.2f;
        lp.width = d.getWidth();
        loadingDialog.getWindow().setAttributes(lp);
        loadingDialog.show();
    }

    /**
     * 优惠券
     */
    protected void getCoupon() {
        if (TextUtils.isEmpty(UIUtils.getUserToken(getActivity()))) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("status", "5");
        loadData("POST", RequestUrl.GETCOUPON, CacheMode.NO_CACHE, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    CouponEntity couponEntity = GsonUtils.json2bean(response.body(), CouponEntity.class);
                    if (null != couponEntity) {
                        if (1 == couponEntity.getCode()) {
                            if (null != couponEntity.getResponse().getList() && couponEntity.getResponse().getList().size() > 0) {
                                initReportDialog(couponEntity.getResponse().getList());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Overload that shows the coupon list horizontally in a centered full-width dialog. The button
     * and any coupon item both close it and open NolongCouponActivity.
     */
    private void initReportDialog(List<CouponEntity.ResponseBean.ListBean> list) {
        couponDialog = new Dialog(getActivity(), R.style.Custom_Progress);
        couponDialog.setContentView(R.layout.dialog_coupon);
        dialog_couponrv = couponDialog.findViewById(R.id.dialog_couponrv);
        dialog_couponbtn = couponDialog.findViewById(R.id.dialog_couponbtn);
        couponlinearLayoutManager = new LinearLayoutManager(getActivity());
        couponlinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dialog_couponrv.setLayoutManager(couponlinearLayoutManager);
        recyCouponAdapter = new RecyCouponAdapter(getActivity(), list);
        dialog_couponrv.setAdapter(recyCouponAdapter);
        Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        Window window = couponDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.Custom_Progress); // 添加动画
        window.setGravity(Gravity.CENTER);
        lp.dimAmount = 0.4f;
        lp.width = d.getWidth();
        couponDialog.getWindow().setAttributes(lp);
        dialog_couponbtn.setOnClickListener(v -> {
            couponDialog.dismiss();
            Jump.forward(getActivity(), NolongCouponActivity.class);
        });
        recyCouponAdapter.setOnItemClickLitener((view, position) -> {
            couponDialog.dismiss();
            Jump.forward(getActivity(), NolongCouponActivity.class);
        });
        couponDialog.show();
    }

    /**
     * Page holder for loanBanner. createView inflates one page and keeps its ImageView, which
     * UpdateUI then fills with bannerImg through Glide, stretched to fit.
     */
    private class LoanBannerHolderView implements Holder<LoanBannerEntity.ResponseBean.ListBean> {

        private ImageView imageView = null;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.loan_banner_item_layout, null);
            imageView = view.findViewById(R.id.loan_page_banner_img);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return view;
        }

        @Override
        public void UpdateUI(Context context, final int position, LoanBannerEntity.ResponseBean.ListBean data) {
            Glide.with(context).load(data.getBannerImg()).into(imageView);
        }

    }

    /**
     * Rebuilds loanBanner from mLoanBannerDataList with page indicators, a page transformer,
     * auto-turning and a click handler. Exceptions are printed so banner errors do not reach the
     * request callback.
     */
    private void setLoanBannerDataList() {
        try {
            loanBanner.setPages(() -> new LoanBannerHolderView(), mLoanBannerDataList).setPageIndicator(new int[]{R.drawable.nolong_point_nomarl, R.drawable.nolong_point_selected}).setPageTransformer((page, position) -> {
                // Pages within one position of the centre get size (1 - |position|) * 0 + 1, which
                // is 1 for every position. For example, position 0.5 gives scale 1 and a
                // translation of -2; position -0.5 gives +2.
                if (position < -1) {
                    page.setScaleX(1f);
                    page.setScaleY(1f);
                } else if (position <= 1) {
                    float size = (1 - Math.abs(position)) * 0f + 1f;
                    page.setScaleX(size);
                    if (position > 0) {//右边
                        page.setTranslationX((-size) * 2);
                    } else if (position < 0) {//左边
                        page.setTranslationX(size * 2);
                    }
                    page.setScaleY(size);
                } else {
                    page.setScaleX(1f);
                    page.setScaleY(1f);
                }

            });

            // Auto-turns every 4000 ms and shows the dots only when there is more than one page; a
            // single page stays still with no dots.
            if (null != mLoanBannerDataList && mLoanBannerDataList.size() > 1) {
                loanBanner.startTurning(4000);//每4秒切换图片
                loanBanner.setPointViewVisible(true);
            } else {
                loanBanner.setPointViewVisible(false);
            }
            loanBanner.setOnItemClickListener(position -> {
                if (StringUtils.isEmpty(UIUtils.getUserToken(getActivity()))) {
                    loginDialog();
                } else {
                    LoanBannerEntity.ResponseBean.ListBean listBean = mLoanBannerDataList.get(position);
                    // Banner type 1 opens the URL inside NolongWebActivity. Type 2 opens it
                    // externally with uid, bag and channel appended using "&". For example,
                    // "x?a=1" becomes "x?a=1&uid=...&bag=...&channel=...". Other types do nothing.
                    if (1 == listBean.getBannerType()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", listBean.getBannerUrl());
                        bundle.putString("title", "Aktivitas");
                        bundle.putString("type", "");
                        Jump.forward(getActivity(), NolongWebActivity.class, bundle);
                    } else if (2 == listBean.getBannerType()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(listBean.getBannerUrl() + "&uid=" + SharedPreferencesUtils.getString(getActivity(), "userId", "")
                                + "&bag=" + packageName + "&channel=" + NolongApplication.getChannelName()));
                        // If no installed activity can handle the URL, it retries with a store
                        // details URI. If that also cannot be resolved, the tap is ignored.
                        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                            startActivity(intent);
                        } else {
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details"));
                            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                                startActivity(intent);
                            }
                        }
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pages of the top banner, refilled by getBanner and read by position in the banner's click
     * listener.
     */
    private List<HomeBannerEntity.ResponseBean.ListBean> mBannerDataList;

    /**
     * Page holder for the top banner; it uses the same item layout as the loan banner but loads
     * each item's img field.
     */
    private class BannerHolderView implements Holder<HomeBannerEntity.ResponseBean.ListBean> {

        private ImageView imageView = null;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.loan_banner_item_layout, null);
            imageView = view.findViewById(R.id.loan_page_banner_img);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return view;
        }

        @Override
        public void UpdateUI(Context context, final int position, HomeBannerEntity.ResponseBean.ListBean data) {
            Glide.with(context).load(data.getImg()).into(imageView);
        }

    }

    /**
     * Rebuilds the top banner like setLoanBannerDataList. Logged-in taps only act on items of type
     * "h5", which open in NolongWebActivity with type "party".
     */
    private void setBannerDataList() {
        try {
            banner.setPages(() -> new BannerHolderView(), mBannerDataList).setPageIndicator(new int[]{R.drawable.nolong_point_nomarl, R.drawable.nolong_point_selected}).setPageTransformer((page, position) -> {
                if (position < -1) {
                    page.setScaleX(1f);
                    page.setScaleY(1f);
                } else if (position <= 1) {
                    float size = (1 - Math.abs(position)) * 0f + 1f;
                    page.setScaleX(size);
                    if (position > 0) {//右边
                        page.setTranslationX((-size) * 2);
                    } else if (position < 0) {//左边
                        page.setTranslationX(size * 2);
                    }
                    page.setScaleY(size);
                } else {
                    page.setScaleX(1f);
                    page.setScaleY(1f);
                }

            });
            if (null != mBannerDataList && mBannerDataList.size() > 1) {
                banner.startTurning(4000);//每4秒切换图片
                banner.setPointViewVisible(true);
            } else {
                banner.setPointViewVisible(false);
            }
            banner.setOnItemClickListener(position -> {
                if (StringUtils.isEmpty(UIUtils.getUserToken(getActivity()))) {
                    loginDialog();
                } else {
                    HomeBannerEntity.ResponseBean.ListBean listBean = mBannerDataList.get(position);
                    if ("h5".equals(listBean.getType())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", listBean.getUrl());
                        bundle.putString("title", "");
                        bundle.putString("type", "party");
                        Jump.forward(getActivity(), NolongWebActivity.class, bundle);
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes when the tab becomes visible again. It does nothing while the "success" preference
     * is true or a user-info request is still loading. It also fetches product info once, when
     * logged in and no "autList" is cached yet.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (SharedPreferencesUtils.getboolean(getActivity(), "success", false)) {
            return;
        }
        if (!hidden) {
            if (!loadingTag) {
                getUserInfo();
                getLoanList();
                getLoanPageBanner();
                if (!StringUtils.isEmpty(UIUtils.getUserToken(activity))) {
                    if (SharedPreferencesUtils.getString(getActivity(), "autList", "").equals("")) {
                        getProductInfo();
                    }
                }
            }
        }
    }

    /**
     * "order" and "upload" are one-shot preferences; each is reset to false before the reload so
     * that the next resume does not reload again. If both are set, the three requests are sent
     * twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (SharedPreferencesUtils.getboolean(getActivity(), "order", false)) {
            SharedPreferencesUtils.saveboolean(getActivity(), "order", false);
            getUserInfo();
            getLoanList();
            getLoanPageBanner();
        }
        if (SharedPreferencesUtils.getboolean(getActivity(), "upload", false)) {
            SharedPreferencesUtils.saveboolean(getActivity(), "upload", false);
            getUserInfo();
            getLoanList();
            getLoanPageBanner();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in initView when the view hierarchy is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initView, so reLoadingData stops receiving events once the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
