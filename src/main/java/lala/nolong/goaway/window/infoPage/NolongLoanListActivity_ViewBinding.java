/*
 * Connects NolongLoanListActivity to its layout: each bound field is looked up by id in the given
 * root view and cast to its type, and the back and filter views get click listeners that forward
 * to onViewClicked. The one-argument constructor uses the activity's window decor view as that
 * root. unbind reverses this once, nulling the fields and removing the listeners.
 */
package lala.nolong.goaway.window.infoPage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mylibrary.view.CustomListView;

import lala.nolong.goaway.R;
import lala.nolong.goaway.custom.refresh.PullRefreshLayout;

public class NolongLoanListActivity_ViewBinding implements Unbinder {
	private NolongLoanListActivity target;

	/**
	 * Kept so unbind can remove the click listeners from the same view objects after the typed
	 * fields are nulled.
	 */
	private View commonBackLayoutView;
	private View commonScreeningView;

	@UiThread
	public NolongLoanListActivity_ViewBinding(NolongLoanListActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public NolongLoanListActivity_ViewBinding(final NolongLoanListActivity target, View source) {
		this.target = target;

		target.commonTitleLin = Utils.findRequiredViewAsType(source, R.id.common_title_lin, "field 'commonTitleLin'", LinearLayout.class);
		View view;
		// The back and filter views are both a field and a click target, so each is found once as
		// a plain View, cast for the field, and given a listener.
		view = Utils.findRequiredView(source, R.id.common_back_layout, "field 'commonBackLayout' and method 'onViewClicked'");
		target.commonBackLayout = Utils.castView(view, R.id.common_back_layout, "field 'commonBackLayout'", RelativeLayout.class);
		commonBackLayoutView = view;
		// ButterKnife's DebouncingOnClickListener drops clicks that come too close together, so a
		// quick double tap leads to a single onViewClicked call.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.common_screening, "field 'commonScreening' and method 'onViewClicked'");
		target.commonScreening = Utils.castView(view, R.id.common_screening, "field 'commonScreening'", LinearLayout.class);
		commonScreeningView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.commonScreeningImg = Utils.findRequiredViewAsType(source, R.id.common_screening_img, "field 'commonScreeningImg'", ImageView.class);
		target.commonScreeningText = Utils.findRequiredViewAsType(source, R.id.common_screening_text, "field 'commonScreeningText'", TextView.class);
		target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
		target.backImg = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'backImg'", ImageView.class);
		target.cashBorrecordLv = Utils.findRequiredViewAsType(source, R.id.cash_borrecord_lv, "field 'cashBorrecordLv'", CustomListView.class);
		target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", PullRefreshLayout.class);
		target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.cash_empty_layout, "field 'emptyLayout'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		NolongLoanListActivity target = this.target;
		// A second unbind fails with IllegalStateException because target was cleared by the
		// first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.commonTitleLin = null;
		target.commonBackLayout = null;
		target.commonScreening = null;
		target.commonScreeningImg = null;
		target.commonScreeningText = null;
		target.commonTitle = null;
		target.backImg = null;
		target.cashBorrecordLv = null;
		target.mRefreshLayout = null;
		target.emptyLayout = null;

		// Removing the listeners means the views no longer refer back to the activity through
		// them.
		commonBackLayoutView.setOnClickListener(null);
		commonBackLayoutView = null;
		commonScreeningView.setOnClickListener(null);
		commonScreeningView = null;
	}
}
