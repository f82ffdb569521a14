/*
 * Shows one loan product's details passed in the launching Intent, records the visit with the
 * server, and opens the product's link in an outside app. initView reads the "loantype" extra to
 * choose which of two serialized bean types sits under "detail". It copies that bean's fields into
 * the bound views and collects up to three picture URLs into mBannerDataList. It then hands that
 * list to setLoanBannerDataList, which fills the ConvenientBanner with LoanBannerHolderView pages.
 * The type, the chosen bean and packageName are kept in fields so that onViewClicked can later
 * build the outgoing link for the same product.
 */
package lala.nolong.goaway.window.infoPage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.mylibrary.utils.GsonUtils;
import com.example.mylibrary.utils.SharedPreferencesUtils;
import com.example.mylibrary.utils.StringUtils;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import lala.nolong.goaway.R;
import lala.nolong.goaway.custom.banner.ConvenientBanner;
import lala.nolong.goaway.custom.banner.holder.Holder;
import lala.nolong.goaway.entity.LoanBannerEntity;
import lala.nolong.goaway.entity.LoanListEntity;
import lala.nolong.goaway.manager.NolongApplication;
import lala.nolong.goaway.urlutils.RequestUrl;
import lala.nolong.goaway.window.ProtectedActivity;

public class NolongLoanDetailActivity extends ProtectedActivity {


    /**
     * The view fields below stay null until ButterKnife.bind in initView fills them, so no code
     * may touch them before that call.
     */
    @BindView(R.id.common_back_img)
    ImageView commonBackImg;
    @BindView(R.id.common_back_layout)
    RelativeLayout commonBackLayout;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.loan_detail_banner)
    ConvenientBanner loanDetailBanner;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.loan_tag1)
    TextView loanTag1;
    @BindView(R.id.loan_tag2)
    TextView loanTag2;
    @BindView(R.id.loan_tag3)
    TextView loanTag3;
    @BindView(R.id.loan_tag4)
    TextView loanTag4;
    @BindView(R.id.borrow_money)
    TextView borrowMoney;
    @BindView(R.id.borrow_time)
    TextView borrowTime;
    @BindView(R.id.borrow_lilv)
    TextView borrowLilv;
    @BindView(R.id.arrival_time)
    TextView arrivalTime;
    @BindView(R.id.pruduct_detail_desc)
    TextView pruductDetailDesc;
    @BindView(R.id.apply_conditions)
    TextView applyConditions;
    @BindView(R.id.borrow_now)
    TextView borrowNow;
    @BindView(R.id.common_title_lin)
    LinearLayout common_title_lin;

    /**
     * Picture URLs for the banner in A, B, C order, with empty ones skipped; initView is the only
     * place that adds to it, so it holds zero to three entries.
     */
    private ArrayList<String> mBannerDataList = new ArrayList<>();
    /**
     * Set only when loantype is 1 and null otherwise; onViewClicked reads it only when type is 1.
     */
    private LoanListEntity.ResponseBean.ListBean listBean;
    /**
     * Set only when loantype is 2 and null otherwise; onViewClicked reads it only when type is 2.
     */
    private LoanListEntity.ResponseBean.ContBean.MarketLoanTempAllBean marketLoanTempAllBean;
    /**
     * Copied from the "loantype" extra and stays 0 when there are no extras; any value other than
     * 1 or 2 makes the borrow button do nothing.
     */
    int type;
    /**
     * Filled from this app's own PackageInfo only in the type 1 branch; for type 2, or when the
     * lookup fails, it stays the empty string, and it is appended as the bag parameter of the
     * outgoing link.
     */
    String packageName = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nolong_loan_detail;
    }

    /**
     * Nothing is prepared here; all setup happens in initView from the Intent extras.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        // Restyles the shared title bar for this screen, with a white back icon and title on a
        // transparent background.
        commonBackImg.setBackgroundResource(R.drawable.asisten_back_white);
        common_title_lin.setBackgroundColor(Color.TRANSPARENT);
        commonTitle.setTextColor(Color.WHITE);
        // Without extras no field is filled and the banner is never set up.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // getInt returns 0 when the key is missing, which matches neither branch below, but
            // setLoanBannerDataList still runs, with an empty list.
            type = bundle.getInt("loantype");
            if (1 == type) {
                // The bean must be stored under "detail" as a serialized ListBean; it is
                // dereferenced right away by addRecord.
                listBean = (LoanListEntity.ResponseBean.ListBean) bundle.getSerializable("detail");
                //添加记录
                addRecord(listBean.getId(), "loan");
                // Each non-empty picture URL is appended in A, B, C order, so a product with only
                // A and C gives a two-page banner.
                if (!StringUtils.isEmpty(listBean.getPictureA())) {
                    mBannerDataList.add(listBean.getPictureA());
                }
                if (!StringUtils.isEmpty(listBean.getPictureB())) {
                    mBannerDataList.add(listBean.getPictureB());
                }
                if (!StringUtils.isEmpty(listBean.getPictureC())) {
                    mBannerDataList.add(listBean.getPictureC());
                }

                try {
                    // Reads this app's own package name through PackageManager; on
                    // NameNotFoundException the trace is printed and packageName stays empty.
                    PackageInfo info = NolongApplication.getInstance().getPackageManager().getPackageInfo(
                            NolongApplication.getInstance().getPackageName(), PackageManager.GET_ACTIVITIES);
                    if (info != null) {
                        packageName = info.packageName;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                productName.setText(listBean.getName());
                commonTitle.setText(listBean.getName());
                //借款额度
                borrowMoney.setText(listBean.getMoney());
                //借款利率
                borrowLilv.setText(listBean.getLoanPassRate());
                //借款周期
                borrowTime.setText(listBean.getLoanTerm());
                //下款时间
                arrivalTime.setText(listBean.getPayTime());
                //借款介绍

                pruductDetailDesc.setText(Html.fromHtml(listBean.getLoanIntroduce()));
                //申请条件
                applyConditions.setText(Html.fromHtml(listBean.getApplyRequire()));

                // Shows one tag view per icon list entry, in order, and hides the rest; a list of
                // size 2 makes tags 1 and 2 visible with entries 0 and 1 and hides tags 3 and 4. A
                // size above 4 matches no case and leaves all four tags as the layout declared
                // them.
                switch (listBean.getIconList().size()) {

                    case 0:
                        loanTag1.setVisibility(View.GONE);
                        loanTag2.setVisibility(View.GONE);
                        loanTag3.setVisibility(View.GONE);
                        loanTag4.setVisibility(View.GONE);

                        break;

                    case 1:
                        loanTag1.setVisibility(View.VISIBLE);
                        loanTag2.setVisibility(View.GONE);
                        loanTag3.setVisibility(View.GONE);
                        loanTag4.setVisibility(View.GONE);

                        loanTag1.setText(listBean.getIconList().get(0));
                        break;
                    case 2:
                        loanTag1.setVisibility(View.VISIBLE);
                        loanTag2.setVisibility(View.VISIBLE);
                        loanTag3.setVisibility(View.GONE);
                        loanTag4.setVisibility(View.GONE);

                        loanTag1.setText(listBean.getIconList().get(0));
                        loanTag2.setText(listBean.getIconList().get(1));
                        break;
                    case 3:
                        loanTag1.setVisibility(View.VISIBLE);
                        loanTag2.setVisibility(View.VISIBLE);
                        loanTag3.setVisibility(View.VISIBLE);
                        loanTag4.setVisibility(View.GONE);

                        loanTag1.setText(listBean.getIconList().get(0));
                        loanTag2.setText(listBean.getIconList().get(1));
                        loanTag3.setText(listBean.getIconList().get(2));
                        break;
                    case 4:
                        loanTag1.setVisibility(View.VISIBLE);
                        loanTag2.setVisibility(View.VISIBLE);
                        loanTag3.setVisibility(View.VISIBLE);
                        loanTag4.setVisibility(View.VISIBLE);
                        loanTag1.setText(listBean.getIconList().get(0));
                        loanTag2.setText(listBean.getIconList().get(1));
                        loanTag3.setText(listBean.getIconList().get(2));
                        loanTag4.setText(listBean.getIconList().get(3));
                        break;
                }

            } else if (2 == bundle.getInt("loantype")) {
                // Same flow as the type 1 branch for the other bean type, except that packageName
                // is not looked up here.
                marketLoanTempAllBean = (LoanListEntity.ResponseBean.ContBean.MarketLoanTempAllBean) bundle.getSerializable("detail");
                //添加记录
                addRecord(marketLoanTempAllBean.getId(), "loan");
                if (!StringUtils.isEmpty(marketLoanTempAllBean.getPictureA())) {
                    mBannerDataList.add(marketLoanTempAllBean.getPictureA());
                }
                if (!StringUtils.isEmpty(marketLoanTempAllBean.getPictureB())) {
                    mBannerDataList.add(marketLoanTempAllBean.getPictureB());
                }
                if (!StringUtils.isEmpty(marketLoanTempAllBean.getPictureC())) {
                    mBannerDataList.add(marketLoanTempAllBean.getPictureC());
                }


                productName.setText(marketLoanTempAllBean.getName());
                commonTitle.setText(marketLoanTempAllBean.getName());
                //借款额度
                borrowMoney.setText(marketLoanTempAllBean.getMoney());
                //借款利率
                borrowLilv.setText(marketLoanTempAllBean.getLoanPassRate());
                //借款周期
                borrowTime.setText(marketLoanTempAllBean.getLoanTerm());
                //下款时间
                arrivalTime.setText(marketLoanTempAllBean.getPayTime());
                //借款介绍
                pruductDetailDesc.setText(Html.fromHtml(marketLoanTempAllBean.getLoanIntroduce()));
                //申请条件
                applyConditions.setText(Html.fromHtml(marketLoanTempAllBean.getApplyRequire()));
                // Same tag mapping as above: size n shows the first n tags, up to four.
                switch (marketLoanTempAllBean.getIconList().size()) {

                    case 0:
                        loanTag1.setVisibility(View.GONE);
                        loanTag2.setVisibility(View.GONE);
                        loanTag3.setVisibility(View.GONE);
                        loanTag4.setVisibility(View.GONE);

                        break;

                    case 1:
                        loanTag1.setVisibility(View.VISIBLE);
                        loanTag2.setVisibility(View.GONE);
                        loanTag3.setVisibility(View.GONE);
                        loanTag4.setVisibility(View.GONE);

                        loanTag1.setText(marketLoanTempAllBean.getIconList().get(0));
                        break;
                    case 2:
                        loanTag1.setVisibility(View.VISIBLE);
                        loanTag2.setVisibility(View.VISIBLE);
                        loanTag3.setVisibility(View.GONE);
                        loanTag4.setVisibility(View.GONE);

                        loanTag1.setText(marketLoanTempAllBean.getIconList().get(0));
                        loanTag2.setText(marketLoanTempAllBean.getIconList().get(1));
                        break;
                    case 3:
                        loanTag1.setVisibility(View.VISIBLE);
                        loanTag2.setVisibility(View.VISIBLE);
                        loanTag3.setVisibility(View.VISIBLE);
                        loanTag4.setVisibility(View.GONE);

                        loanTag1.setText(marketLoanTempAllBean.getIconList().get(0));
                        loanTag2.setText(marketLoanTempAllBean.getIconList().get(1));
                        loanTag3.setText(marketLoanTempAllBean.getIconList().get(2));
                        break;
                    case 4:
                        loanTag1.setVisibility(View.VISIBLE);
                        loanTag2.setVisibility(View.VISIBLE);
                        loanTag3.setVisibility(View.VISIBLE);
                        loanTag4.setVisibility(View.VISIBLE);
                        loanTag1.setText(marketLoanTempAllBean.getIconList().get(0));
                        loanTag2.setText(marketLoanTempAllBean.getIconList().get(1));
                        loanTag3.setText(marketLoanTempAllBean.getIconList().get(2));
                        loanTag4.setText(marketLoanTempAllBean.getIconList().get(3));
                        break;
                }

            }

            // Runs once for either loantype, after the branch has filled mBannerDataList.
            setLoanBannerDataList();
        }

    }

    //记录我的贷款记录
    private void addRecord(long id, String position) {
        // The long id is sent as its decimal string, so 42 becomes "42", together with the
        // position label given by the caller; both branches pass "loan".
        Map<String,String> parms = new HashMap<>();
        parms.put("loanId",id+"");
        parms.put("position",position);

        // Sent as a POST with no cache, so each opening of the page sends a fresh record request.
        loadData("POST", RequestUrl.ADD_RECORD, CacheMode.NO_CACHE, parms, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The reply is parsed into a LoanBannerEntity; nothing on screen depends on it.
                LoanBannerEntity bannerEntity = GsonUtils.json2bean(response.body(), LoanBannerEntity.class);
                if (bannerEntity != null) {
                    bannerEntity.getCode();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Errors go to the default callback handling, and the page still shows the
                // product.
                super.onError(response);
            }
        });
    }

    private void setLoanBannerDataList() {
        try {

            // The supplier makes a new LoanBannerHolderView for each page, so every page owns its
            // own ImageView.
            loanDetailBanner.setPages(() -> new LoanBannerHolderView(), mBannerDataList)
                    //设置两个点图片作为翻页指示器，不设置则没有指示器，可以根据自己需求自行配合自己的指示器,不需要圆点指示器可用不设
                    .setPageIndicator(new int[]{R.drawable.nolong_point_nomarl,
                            R.drawable.nolong_point_selected})
                    .setPageTransformer((page, position) -> {
                        // 设置缩放
                        if (position < -1) {
                            // Pages more than one page off to the left keep their normal size.
                            page.setScaleX(1F);
                            page.setScaleY(1F);
                        } else if (position <= 1) {
                            // [-1,1]
                            float mTransScale = 1F + (0F) * (1 - Math.abs(position));
                            // mTransScale = 1 + 0 × (1 − |position|) is 1 for every position, for
                            // example 0.5 gives 1 + 0 × 0.5 = 1, so pages never shrink and only
                            // shift.
                            page.setScaleX(mTransScale);
                            if (position > 0) {
                                // A page to the right moves 2 px left and a page to the left moves
                                // 2 px right; at exactly 0 the translation is left as it was.
                                page.setTranslationX(-mTransScale * 2F);
                            } else if (position < 0) {
                                page.setTranslationX(2F * mTransScale);
                            }

                            // 设置缩放
                            page.setScaleY(mTransScale);
                        } else {
                            // Pages beyond one page to the right also stay at full size.
                            page.setScaleX(1F);
                            page.setScaleY(1F);
                        }
                    });

            // Auto-turning every 4000 ms and the dot indicator are enabled only with two or more
            // pictures; with zero or one picture the dots are hidden and the banner stays still.
            if (mBannerDataList != null && mBannerDataList.size() > 1) {
                loanDetailBanner.startTurning(4000);
                loanDetailBanner.setPointViewVisible(true);
            } else {
                loanDetailBanner.setPointViewVisible(false);
            }

        } catch (Exception e) {
            // Any failure while building the banner is printed and swallowed, so the rest of the
            // page still shows.
            e.printStackTrace();
        }

    }
    /**
     * Receives clicks from the back area and the borrow button, wired by the binding class in this
     * package.
     */
    @OnClick({R.id.common_back_layout, R.id.borrow_now})
    public void onViewClicked(View view) {

        Intent intent = null;
        switch (view.getId()) {
            case R.id.common_back_layout:
                finish();
                break;
            case R.id.borrow_now:
                // The link is built by appending uid, bag and channel with "&", so linkUrl must
                // already carry a query part. A link ending in "?p=1" with userId 7 becomes
                // "...?p=1&uid=7&bag=<package>&channel=<channel>", and uid is empty when no userId
                // is stored.
                if (type == 1) {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(listBean.getLinkUrl() + "&uid=" + SharedPreferencesUtils.getString(this, "userId", "") + "&bag=" + packageName + "&channel=" + NolongApplication.getChannelName()));
                    // resolveActivity checks that some app can handle the VIEW Intent before
                    // starting it, so startActivity is not called with nothing to receive it.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        // Bring user to the market or let them choose an app?
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details"));
                        // Falls back to the store details page, again only if something can open
                        // it; otherwise the click does nothing.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }}
                } else if (type == 2) {
                    // Same link building and fallback for the type 2 bean; packageName is empty
                    // here, so bag is sent blank.
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(marketLoanTempAllBean.getLinkUrl() + "&uid=" + SharedPreferencesUtils.getString(this, "userId", "") + "&bag=" + packageName + "&channel=" + NolongApplication.getChannelName()));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        // Bring user to the market or let them choose an app?
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details"));
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 轮播图适配器
     */
    private class LoanBannerHolderView implements Holder<String> {

        /**
         * Holds the view made in createView; UpdateUI loads into it, so createView must run first
         * on the same instance.
         */
        private ImageView imageView = null;

        @Override
        public View createView(Context context) {
            // The item is inflated with no parent, and FIT_XY then stretches each picture to fill
            // the image view regardless of its aspect ratio.
            View oneView = LayoutInflater.from(context).inflate(R.layout.loan_banner_item_layout, null);
            imageView = oneView.findViewById(R.id.loan_page_banner_img);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return oneView;
        }

        /**
         * Glide loads the URL for this page asynchronously into the stored ImageView; position is
         * not used.
         */
        @Override
        public void UpdateUI(Context context, final int position, String data) {
            //数据绑定
            Glide.with(context).load(data).into(imageView);
        }

    }
}
