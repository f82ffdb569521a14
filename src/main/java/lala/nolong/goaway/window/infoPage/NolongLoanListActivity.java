/*
 * Shows the user's paged loan records, fetched by POST from RequestUrl.BORROWLIST with status,
 * page number and page size, and opens a record's detail screen when it is tapped. pageNumber,
 * loadType and status are shared by every load path. onResume, pull-down refresh and EventBus
 * reloads reset to page 1 and replace the list, pull-up appends the next page, and picking a
 * filter in the bottom dialog sets status and reloads from page 1. Each response with code 1
 * advances pageNumber, so the next pull-up asks for the following page. The filter options are
 * built in initData before the dialog that shows them is created on the first filter tap.
 */
package lala.nolong.goaway.window.infoPage;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.appadapter.RightAdapter;
import com.example.mylibrary.entity.BorrowListEntity;
import com.example.mylibrary.entity.FilterRightEntity;
import com.example.mylibrary.entity.GoMessageEvent;
import com.example.mylibrary.utils.GsonUtils;
import com.example.mylibrary.utils.Jump;
import com.example.mylibrary.view.CustomListView;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lala.nolong.goaway.R;
import lala.nolong.goaway.adaptor.NolongLoanAdapter;
import lala.nolong.goaway.custom.refresh.OnRefreshListener;
import lala.nolong.goaway.custom.refresh.PullRefreshLayout;
import lala.nolong.goaway.urlutils.RequestUrl;
import lala.nolong.goaway.utils.AllStringUtils;
import lala.nolong.goaway.utils.MsgCodes;
import lala.nolong.goaway.utils.UIUtils;
import lala.nolong.goaway.window.ProtectedActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NolongLoanListActivity extends ProtectedActivity implements OnRefreshListener {

	private NolongLoanAdapter adapter;
	private Dialog phoneDialog;
	@BindView(R.id.common_back_layout)
	RelativeLayout commonBackLayout;
	@BindView(R.id.common_screening_img)
	ImageView commonScreeningImg;
	@BindView(R.id.common_screening_text)
	TextView commonScreeningText;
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
	@BindView(R.id.common_screening)
	LinearLayout commonScreening;
	@BindView(R.id.common_title_lin)
	LinearLayout commonTitleLin;
	/**
	 * Filter value sent as the status parameter; it is -1 until a filter item is picked, then
	 * holds that item's id.
	 */
	private int status = -1;
	private Activity mActivity;
	private ListView filter_lv;
	private RightAdapter cashRightAdapter;
	private List<FilterRightEntity> mList;
	/**
	 * Each request asks for 4 records per page; pageNumber is the next page to fetch, starting at
	 * 1.
	 */
	private int pageSize = 4;
	private int pageNumber = 1;
	/**
	 * 0 replaces the adapter's list and 1 appends to it; the value is passed to getBorrowDataList
	 * as loadMoreType.
	 */
	private int loadType = 0;

	/**
	 * Last list response with code 1. Item clicks read the repay URL from it.
	 */
	BorrowListEntity entity;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_nolong_recordlist;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {

		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		mActivity = this;
		commonTitle.setText("Rekor pinjaman");
		commonTitle.setTextColor(getResources().getColor(R.color.white));
		backImg.setBackgroundResource(R.drawable.nolong_back_white);
		commonScreeningImg.setBackgroundResource(R.drawable.nolong_filte_white);

		commonScreening.setVisibility(View.VISIBLE);
		mRefreshLayout.setOnRefreshListener(this);
		
		commonTitleLin.setBackground(null);

		// Passes the tapped record and the repay URL from the last code-1 response to the detail
		// screen; position indexes the adapter's current list.
		cashBorrecordLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("orderEntity", adapter.getmList().get(position));
				bundle.putSerializable("repayUrl", entity.getResponse().getCont());
				Jump.forward(mActivity,NolongLoanInfoActivity.class,bundle);
			}
		});
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		adapter = new NolongLoanAdapter(this);
		cashBorrecordLv.setAdapter(adapter);
		// Fills mList with the filter options before the options adapter is given it; the loan
		// list itself is requested by onResume.
		getList(true);
		cashRightAdapter = new RightAdapter(mActivity);
		cashRightAdapter.setmList(mList);
	}

	@OnClick({R.id.common_back_layout, R.id.common_screening})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.common_back_layout:
				finish();
				break;
			case R.id.common_screening:
				// The dialog is built and shown on the first tap only; later taps show the same
				// instance again.
				if (phoneDialog == null)
					initReportDialog();
				else
					phoneDialog.show();
				break;
		}
	}

	/**
	 * Builds the filter options from the parallel AllStringUtils id and name arrays: 9 entries
	 * when ischeacked is true, otherwise only the first 2. Each call replaces mList with a new
	 * list.
	 */
	private void getList(boolean ischeacked) {
		mList = new ArrayList<>();
		if (ischeacked) {
			for (int i = 0; i < 9; i++) {
				FilterRightEntity entity = new FilterRightEntity();
				entity.setId(AllStringUtils.filterId[i]);
				entity.setName(AllStringUtils.filterName[i]);
				mList.add(entity);
			}
		} else {
			for (int i = 0; i < 2; i++) {
				FilterRightEntity entity = new FilterRightEntity();
				entity.setId(AllStringUtils.filterId[i]);
				entity.setName(AllStringUtils.filterName[i]);
				mList.add(entity);
			}
		}
	}

	/**
	 * Called when a filter item is chosen; with changeData false nothing happens. Otherwise the
	 * chosen id becomes the status parameter and page 1 is reloaded in replace mode, so the list
	 * holds only that filter's records.
	 */
	public void closeMenu(int id, boolean changeData) {
		if (changeData) {
			this.status = id;
			pageNumber = 1;
			getBorrowDataList(0);
		}
	}

	/**
	 * Requests page pageNumber for the current status. Trace: onResume loads page 1 and replaces
	 * the list, making pageNumber 2; a pull-up fetches page 2 and appends it, making it 3; if page
	 * 3 comes back empty the shown rows stay, a toast says there is no more content, and
	 * pageNumber still moves on to 4.
	 */
	private void getBorrowDataList(final int loadMoreType) {
		Map<String, String> map = new HashMap<>();
		map.put("status", status + "");
		map.put("pageNo", pageNumber + "");
		map.put("pageSize", pageSize + "");
		loadData("POST", RequestUrl.BORROWLIST, CacheMode.NO_CACHE, map, new StringCallback() {
			@Override
			public void onStart(Request<String, ? extends Request> request) {
				super.onStart(request);
				showLoading("");
			}

			@Override
			public void onSuccess(Response<String> response) {
				BorrowListEntity entity = GsonUtils.json2bean(response.body(), BorrowListEntity.class);
				if (entity != null) {
					// Only code 1 is treated as data; other codes are shown through
					// MsgCodes.showTips and leave pageNumber unchanged.
					if (1 == entity.getCode()) {
						NolongLoanListActivity.this.entity = entity;
						if (entity.getResponse().getList() != null && entity.getResponse().getList().size() > 0) {
							emptyLayout.setVisibility(View.GONE);
							if (loadMoreType == 0) {
								adapter.setmList(entity.getResponse().getList());
							} else {
								adapter.addmDatas(entity.getResponse().getList());
							}
						} else {
							// An empty first page clears the list and shows the empty view; an
							// empty later page keeps what is already shown.
							if (pageNumber == 1) {
								adapter.setmList(entity.getResponse().getList());
								emptyLayout.setVisibility(View.VISIBLE);
							} else {
								showToast("Tidak ada konten lagi");
							}
						}
						pageNumber++;
					} else {
						MsgCodes.showTips(context, entity.getCode(), entity.getMsg());
					}
				} else {
					if (pageNumber == 1) {
						// The response could not be parsed, so there is no list to show
						adapter.setmList(null);
						emptyLayout.setVisibility(View.VISIBLE);
					} else {
						showToast("Tidak ada konten lagi");
					}
				}
			}

			// Closes the loading indicator opened in onStart and stops the pull-refresh animation.
			@Override
			public void onFinish() {
				super.onFinish();
				dismissLoading();
				mRefreshLayout.onRefreshComplete();
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				UIUtils.handleFailure(mActivity,response);
			}
		});
	}

	@Override
	public void onPullDownRefresh() {
		pageNumber = 1;
		loadType = 0;
		getBorrowDataList(loadType);
	}

	@Override
	public void onPullUpRefresh() {
		// pageNumber is left as the last code-1 response set it, which already points at the next
		// page.
		loadType = 1;
		getBorrowDataList(loadType);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Reloads page 1 in replace mode each time the activity resumes, including when it is first
	 * shown.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		pageNumber = 1;
		loadType = 0;
		getBorrowDataList(loadType);
	}

	/**
	 * Runs on the main thread for each GoMessageEvent posted while this activity is registered,
	 * between initView and onDestroy.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void reLoadingData(GoMessageEvent event) {
		// Replace mode, from page 1.
		pageNumber = 1;
		getBorrowDataList(0);
	}

	/**
	 * Builds the filter dialog around the options adapter, anchored to the bottom and dimming what
	 * lies behind it to 0.4. Tapping an option closes the dialog, marks that row selected and
	 * applies its id through closeMenu; the close view only dismisses.
	 */
	private void initReportDialog() {
		phoneDialog = new Dialog(mActivity, R.style.phone_dialog);
		phoneDialog.setContentView(R.layout.dialog_fildfdter);
		filter_lv = phoneDialog.findViewById(R.id.filter_lv);
		filter_lv.setAdapter(cashRightAdapter);
		Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
		Window dialogWindow = phoneDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		dialogWindow.setWindowAnimations(R.style.PopupAnimation);
		dialogWindow.setGravity(Gravity.BOTTOM);
		lp.dimAmount = 0.4f;
		lp.width = d.getWidth(); // 宽度为屏幕宽度
		phoneDialog.getWindow().setAttributes(lp);
		filter_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				phoneDialog.dismiss();
				cashRightAdapter.setSelectTag(position);
				closeMenu(mList.get(position).getId(), true);
			}
		});
		phoneDialog.findViewById(R.id.filter_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				phoneDialog.dismiss();
			}
		});
		phoneDialog.show();
	}
}
