/*
 * Shows the orders still to repay, four per page, fetched from RequestUrl.BORROWLIST by
 * getRepayDataList. onResume, a pull-down and a GoMessageEvent all reset pageNumber to 1 and ask
 * for a load that replaces the rows, while a pull-up keeps pageNumber and appends. pageNumber is
 * state shared across these paths: it is read when the request is built, and onSuccess raises it
 * only after a code-1 response, so the next pull-up asks for the following page. The last parsed
 * response stays in entity, and a row tap reads it together with the adapter's row.
 */
package lala.nolong.goaway.window.infoPage;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.entity.BorrowListEntity;
import com.example.mylibrary.entity.GoMessageEvent;
import com.example.mylibrary.utils.GsonUtils;
import com.example.mylibrary.utils.Jump;
import com.example.mylibrary.view.CustomListView;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;
import java.util.Map;

import lala.nolong.goaway.R;
import lala.nolong.goaway.adaptor.NolongLoanAdapter;
import lala.nolong.goaway.custom.refresh.OnRefreshListener;
import lala.nolong.goaway.custom.refresh.PullRefreshLayout;
import lala.nolong.goaway.urlutils.RequestUrl;
import lala.nolong.goaway.utils.MsgCodes;
import lala.nolong.goaway.utils.UIUtils;
import lala.nolong.goaway.window.ProtectedActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The user's bills: the orders still to repay, paged, with pull-down to reload and pull-up for the
 * next page. A row opens the bill detail. Reloads from page 1 on every resume and when a
 * GoMessageEvent arrives.
 */
public class NolongRepayListActivity extends ProtectedActivity implements OnRefreshListener {

    /**
     * The order statuses that are still to be repaid: 2 waiting for repayment, 3 being repaid,
     * 4 overdue. Sent as the "status" request parameter.
     */
    private static final String REPAY_STATUS = "2,3,4";

    @BindView(R.id.common_title_lin)
    LinearLayout commonTitleLin;
    @BindView(R.id.common_back_layout)
    RelativeLayout commonBackLayout;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_back_img)
    ImageView backImg;
    @BindView(R.id.cash_borrecord_lv)
    CustomListView cashBorrecordLv;
    @BindView(R.id.refresh_layout)
    PullRefreshLayout mRefreshLayout;
    @BindView(R.id.cash_empty_layout)
    RelativeLayout emptyLayout;

    private NolongLoanAdapter adapter;
    private Activity mActivity;
    /**
     * pageSize goes out with every request and never changes; pageNumber is the page the next
     * request asks for, starting at 1.
     */
    private int pageSize = 4;
    private int pageNumber = 1;
    /**
     * Last parsed list response. Row taps read the repay URL from it.
     */
    BorrowListEntity entity;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nolong_repaylist;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The bindings must exist before the title and list views below are touched, or those
        // fields are still null.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so reLoadingData gets events only while this
        // screen exists.
        EventBus.getDefault().register(this);
        mActivity = this;
        commonTitle.setText("Tagihan pembayaran kembali");
        commonTitle.setTextColor(getResources().getColor(R.color.white));
        backImg.setBackgroundResource(R.drawable.nolong_back_white);
        commonTitleLin.setBackground(null);
        // The refresh layout calls onPullDownRefresh and onPullUpRefresh on this activity.
        mRefreshLayout.setOnRefreshListener(this);

        cashBorrecordLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position indexes the adapter's current rows, which after appends span every page
                // loaded so far; the repay URL comes from whichever response arrived last.
                bundle.putSerializable("orderEntity", adapter.getmList().get(position));
                bundle.putSerializable("repayUrl", entity.getResponse().getCont());
                Jump.forward(mActivity, NolongRepayInfoActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The list starts empty; its rows come from the load that onResume starts after creation.
        adapter = new NolongLoanAdapter(this);
        cashBorrecordLv.setAdapter(adapter);
    }

    @OnClick({R.id.common_back_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_back_layout:
                finish();
                break;
        }
    }

    /**
     * loadMoreType 0 replaces the shown rows; any other value appends the page to them.
     */
    private void getRepayDataList(final int loadMoreType) {
        // With pageNumber 2 the request carries status=2,3,4, pageNo=2 and pageSize=4.
        Map<String, String> map = new HashMap<>();
        map.put("status", REPAY_STATUS);
        map.put("pageNo", pageNumber + "");
        map.put("pageSize", pageSize + "");
        loadData("POST", RequestUrl.BORROWLIST, CacheMode.NO_CACHE, map, new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The loading dialog opened here is closed in onFinish.
                showLoading("");
            }

            @Override
            public void onSuccess(Response<String> response) {
                // A body that can't be parsed gives null, which the last branches below handle
                // like an empty page.
                entity = GsonUtils.json2bean(response.body(), BorrowListEntity.class);
                if (entity != null) {
                    // Any code other than 1 shows the server's message and leaves both pageNumber
                    // and the rows unchanged.
                    if (1 == entity.getCode()) {
                        if (entity.getResponse().getList() != null && entity.getResponse().getList().size() > 0) {
                            emptyLayout.setVisibility(View.GONE);
                            if (loadMoreType == 0) {
                                adapter.setmList(entity.getResponse().getList());
                            } else {
                                adapter.addmDatas(entity.getResponse().getList());
                            }
                        } else {
                            // An empty first page shows the empty view; an empty later page only
                            // says there is nothing more.
                            if (pageNumber == 1) {
                                // Setting the empty list clears the rows of an earlier load, so
                                // stale orders don't stay behind the empty view.
                                adapter.setmList(entity.getResponse().getList());
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                showToast("Tidak ada konten lagi");
                            }
                        }
                        // Raised after every code-1 answer, empty or not: once page 1 succeeds,
                        // pageNumber is 2 and a pull-up asks for rows 5 to 8.
                        pageNumber++;
                    } else {
                        MsgCodes.showTips(context, entity.getCode(), entity.getMsg());
                    }
                } else if (pageNumber == 1) {
                    adapter.setmList(null);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    showToast("Tidak ada konten lagi");
                }
            }

            @Override
            public void onFinish() {
                // Runs after success and after error, so the spinner and the refresh header are
                // reset either way.
                super.onFinish();
                dismissLoading();
                mRefreshLayout.onRefreshComplete();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed request leaves pageNumber as it was, so the next pull-up asks for the
                // same page again.
                UIUtils.handleFailure(mActivity, response);
            }
        });
    }

    @Override
    public void onPullDownRefresh() {
        // The reset must come first, because getRepayDataList reads pageNumber when it builds the
        // request.
        pageNumber = 1;
        getRepayDataList(0);
    }

    @Override
    public void onPullUpRefresh() {
        // No reset here, so this asks for the page after the last successful one.
        getRepayDataList(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back, e.g. from a repayment, always starts again at page 1.
        pageNumber = 1;
        getRepayDataList(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reLoadingData(GoMessageEvent event) {
        // Any GoMessageEvent, whatever it carries, starts a fresh first-page load on the main
        // thread.
        pageNumber = 1;
        getRepayDataList(0);
    }
}
