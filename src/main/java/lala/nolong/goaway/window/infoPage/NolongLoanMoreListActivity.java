/*
 * Shows the full market loan list from a single POST with no parameters to
 * RequestUrl.LOAN_LIST_URL, and opens the detail screen for a tapped loan. The adapter wraps
 * marketLoanTempAllBeans, the same list that item clicks index, and responses refill that list in
 * place rather than replacing it. The close button, unlike back, also sets result 100 and posts an
 * event before finishing.
 */
package lala.nolong.goaway.window.infoPage;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.entity.loginMessageEvent;
import com.example.mylibrary.utils.GsonUtils;
import com.example.mylibrary.utils.Jump;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;

import lala.nolong.goaway.R;
import lala.nolong.goaway.adaptor.LoanAllListAdapter;
import lala.nolong.goaway.entity.LoanListEntity;
import lala.nolong.goaway.urlutils.RequestUrl;
import lala.nolong.goaway.utils.MsgCodes;
import lala.nolong.goaway.window.ProtectedActivity;

import org.greenrobot.eventbus.EventBus;

public class NolongLoanMoreListActivity extends ProtectedActivity implements AdapterView.OnItemClickListener {

	@BindView(R.id.loan_listview)
	ListView loanListview;
	@BindView(R.id.back_rl)
	RelativeLayout backRl;
	@BindView(R.id.close_loan)
	ImageView closeLoan;

	/**
	 * Backing list shared with the adapter; it starts empty and is refilled in place by
	 * getLoanList.
	 */
	private ArrayList<LoanListEntity.ResponseBean.ContBean.MarketLoanTempAllBean> marketLoanTempAllBeans = new ArrayList<>();
	private LoanAllListAdapter loanAllListAdapter;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_nolong_loan_list;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		ButterKnife.bind(this);
		loanAllListAdapter = new LoanAllListAdapter(marketLoanTempAllBeans, this);
		loanListview.setAdapter(loanAllListAdapter);
		loanListview.setOnItemClickListener(this);
		// Fetched once when the view is set up; no other path in this screen calls it.
		getLoanList();
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	private void getLoanList() {
		showLoading("");
		HashMap<String, String> map = new HashMap<>();
		loadData("POST", RequestUrl.LOAN_LIST_URL, CacheMode.NO_CACHE, map, new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				dismissLoading();
				LoanListEntity loanListEntity = GsonUtils.json2bean(response.body(), LoanListEntity.class);
				if (loanListEntity != null) {
					// Other codes, or a missing response, go to MsgCodes.showTips; a code-1
					// response with a missing or empty loan list leaves the current rows, and a
					// null parse result is ignored.
					if (loanListEntity.getCode() == 1 && loanListEntity.getResponse() != null) {
						if (loanListEntity.getResponse().getCont().getMarketLoanTempAll() != null && loanListEntity.getResponse().getCont().getMarketLoanTempAll().size() > 0) {
							// Clears and refills the same list instance, so onItemClick reads the
							// rows now shown.
							marketLoanTempAllBeans.clear();
							marketLoanTempAllBeans.addAll(loanListEntity.getResponse().getCont().getMarketLoanTempAll());
							loanAllListAdapter.setBeanList(marketLoanTempAllBeans);
						}
					} else {
						MsgCodes.showTips(NolongLoanMoreListActivity.this, loanListEntity.getCode(), loanListEntity.getMsg());
					}
				}
			}

			@Override
			public void onError(Response<String> response) {
				// Loading is dismissed here and in onSuccess because this callback does not
				// override onFinish.
				dismissLoading();
				super.onError(response);
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LoanListEntity.ResponseBean.ContBean.MarketLoanTempAllBean bean = marketLoanTempAllBeans.get(position);
		Bundle bundle = new Bundle();
		// The detail screen receives loantype 2 and the selected bean in its bundle.
		bundle.putInt("loantype", 2);
		bundle.putSerializable("detail", bean);
		Jump.forward(this, NolongLoanDetailActivity.class, bundle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ButterKnife.bind(this);
	}

	@OnClick({R.id.back_rl, R.id.close_loan})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.back_rl:
				finish();
				break;
			case R.id.close_loan:
				// Back finishes without setting a result, so result code 100 marks a close; the
				// posted event carries the text setHomeRlVisible.
				setResult(100);
				EventBus.getDefault().post(new loginMessageEvent("setHomeRlVisible"));
				finish();
				break;
		}
	}
}
