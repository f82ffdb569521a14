/*
 * Binds the views of NolongBankInfoActivity's bank-details screen to the activity's fields and
 * routes clicks on four of them to its single onViewClicked method. The constructor looks up each
 * view by id under a root view and checks its type, failing at once if either check fails. It
 * keeps each clickable view so that unbind can detach its listener later. unbind may run only once
 * after binding: it clears every field it set on the activity and drops the target, so a second
 * call throws.
 */
package lala.nolong.goaway.window.infoPage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mylibrary.view.NoMenuEditText;

import lala.nolong.goaway.R;

public class NolongBankInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private NolongBankInfoActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the three View fields below serve
   * the same purpose for their own views.
   */
  private View viewTitleBack;

  private View viewTitleClose;

  private View viewBankname;

  private View viewNextTv;

  @UiThread
  public NolongBankInfoActivity_ViewBinding(NolongBankInfoActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NolongBankInfoActivity_ViewBinding(final NolongBankInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description if the id is
    // absent under source; castView then throws if the view is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.authentication_title_back, "field 'authenticationTitleBack' and method 'onViewClicked'");
    target.authenticationTitleBack = Utils.castView(view, R.id.authentication_title_back, "field 'authenticationTitleBack'", ImageButton.class);
    viewTitleBack = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still
    // pending, and passes the clicked view on so onViewClicked can tell the four clickable views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authentication_title_close, "field 'authenticationTitleClose' and method 'onViewClicked'");
    target.authenticationTitleClose = Utils.castView(view, R.id.authentication_title_close, "field 'authenticationTitleClose'", ImageButton.class);
    viewTitleClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.authenticationLayoutThree = Utils.findRequiredViewAsType(source, R.id.authentication_layout_three, "field 'authenticationLayoutThree'", LinearLayout.class);
    target.authenticationNameValue = Utils.findRequiredViewAsType(source, R.id.authentication_name_value, "field 'authenticationNameValue'", TextView.class);
    // The bank-name TextView is clickable as well, and shares the same handler as the title
    // buttons.
    view = Utils.findRequiredView(source, R.id.authentication_bankname_value, "field 'authenticationBanknameValue' and method 'onViewClicked'");
    target.authenticationBanknameValue = Utils.castView(view, R.id.authentication_bankname_value, "field 'authenticationBanknameValue'", TextView.class);
    viewBankname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call and needs no stored View field.
    target.authenticationBankNumberValue = Utils.findRequiredViewAsType(source, R.id.authentication_bank_number_value, "field 'authenticationBankNumberValue'", NoMenuEditText.class);
    target.authenticationBankNumberValueElse = Utils.findRequiredViewAsType(source, R.id.authentication_bank_number_value_else, "field 'authenticationBankNumberValueElse'", NoMenuEditText.class);
    target.authenticationLayoutFour = Utils.findRequiredViewAsType(source, R.id.authentication_layout_four, "field 'authenticationLayoutFour'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.authentication_next_tv, "field 'authenticationNextTv' and method 'onViewClicked'");
    target.authenticationNextTv = Utils.castView(view, R.id.authentication_next_tv, "field 'authenticationNextTv'", TextView.class);
    viewNextTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.authenticationBankcardImg = Utils.findRequiredViewAsType(source, R.id.authentication_bank_card_img, "field 'authenticationBankcardImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NolongBankInfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the nulled listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authenticationTitleBack = null;
    target.authenticationTitleClose = null;
    target.authenticationLayoutThree = null;
    target.authenticationNameValue = null;
    target.authenticationBanknameValue = null;
    target.authenticationBankNumberValue = null;
    target.authenticationBankNumberValueElse = null;
    target.authenticationLayoutFour = null;
    target.authenticationNextTv = null;
    target.authenticationBankcardImg = null;

    // Detaching the listeners keeps the views from holding the anonymous listeners, which capture
    // the activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTitleClose.setOnClickListener(null);
    viewTitleClose = null;
    viewBankname.setOnClickListener(null);
    viewBankname = null;
    viewNextTv.setOnClickListener(null);
    viewNextTv = null;
  }
}
