/*
 * Connects NolongLoanMoreListActivity to its layout by looking up the list, back and close views
 * by id in the given root, which the one-argument constructor takes from the window decor view.
 * The back and close views also get debounced click listeners that call onViewClicked. unbind may
 * run only once: it nulls the three fields, removes both listeners, and throws
 * IllegalStateException if called again.
 */
package lala.nolong.goaway.window.infoPage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lala.nolong.goaway.R;

public class NolongLoanMoreListActivity_ViewBinding implements Unbinder {
	private NolongLoanMoreListActivity target;

	/**
	 * Held apart from the typed fields so unbind can still reach these views to remove their
	 * listeners after nulling those fields.
	 */
	private View backRlView;
	private View closeLoanView;

	@UiThread
	public NolongLoanMoreListActivity_ViewBinding(NolongLoanMoreListActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public NolongLoanMoreListActivity_ViewBinding(final NolongLoanMoreListActivity target, View source) {
		this.target = target;

		target.loanListview = Utils.findRequiredViewAsType(source, R.id.loan_listview, "field 'loanListview'", ListView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.back_rl, "field 'backRl' and method 'onViewClicked'");
		target.backRl = Utils.castView(view, R.id.back_rl, "field 'backRl'", RelativeLayout.class);
		backRlView = view;
		// Rapid repeat clicks are dropped by ButterKnife's DebouncingOnClickListener before
		// reaching onViewClicked.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.close_loan, "field 'closeLoan' and method 'onViewClicked'");
		target.closeLoan = Utils.castView(view, R.id.close_loan, "field 'closeLoan'", ImageView.class);
		closeLoanView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		NolongLoanMoreListActivity target = this.target;
		// target is nulled by the first unbind, so this check is what makes a second call fail.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.loanListview = null;
		target.backRl = null;
		target.closeLoan = null;

		backRlView.setOnClickListener(null);
		backRlView = null;
		closeLoanView.setOnClickListener(null);
		closeLoanView = null;
	}
}
