/*
 * Connects NolongVideoInfoActivity's annotated fields and onViewClicked to the views of its
 * layout. The constructor finds each required view by id and casts it into the matching activity
 * field. For the six clickable views, it also keeps a reference and installs a
 * DebouncingOnClickListener that forwards the click to onViewClicked. unbind clears those fields
 * and listeners, and the bindings can be cleared only once.
 */
package lala.nolong.goaway.window.infoPage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lala.nolong.goaway.R;

public class NolongVideoInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks bindings that are already
   * cleared.
   */
  private NolongVideoInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener from each clickable view.
   */
  private View authenticationTitleBackView;

  private View authenticationTitleCloseView;

  private View authenticationVideoBeginView;

  private View authenticationVideoPlayView;

  private View authenticationVideoResetView;

  private View authenticationNextTvView;

  @UiThread
  public NolongVideoInfoActivity_ViewBinding(NolongVideoInfoActivity target) {
    // With no source view given, the window's decor view is the root searched for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NolongVideoInfoActivity_ViewBinding(final NolongVideoInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the layout lacks the id, so a renamed view
    // id shows up at bind time.
    view = Utils.findRequiredView(source, R.id.authentication_title_back, "field 'authenticationTitleBack' and method 'onViewClicked'");
    target.authenticationTitleBack = Utils.castView(view, R.id.authentication_title_back, "field 'authenticationTitleBack'", ImageButton.class);
    authenticationTitleBackView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one. This adds to
    // the NoFastClickUtils check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authentication_title_close, "field 'authenticationTitleClose' and method 'onViewClicked'");
    target.authenticationTitleClose = Utils.castView(view, R.id.authentication_title_close, "field 'authenticationTitleClose'", ImageButton.class);
    authenticationTitleCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The thumbnail and time views are only assigned to fields and get no click listener.
    target.authenticationVideoImg = Utils.findRequiredViewAsType(source, R.id.authentication_video_img, "field 'authenticationVideoImg'", ImageView.class);
    target.authenticationVideoTime = Utils.findRequiredViewAsType(source, R.id.authentication_video_time, "field 'authenticationVideoTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.authentication_video_begin, "field 'authenticationVideoBegin' and method 'onViewClicked'");
    target.authenticationVideoBegin = Utils.castView(view, R.id.authentication_video_begin, "field 'authenticationVideoBegin'", ImageView.class);
    authenticationVideoBeginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authentication_video_play, "field 'authenticationVideoPlay' and method 'onViewClicked'");
    target.authenticationVideoPlay = Utils.castView(view, R.id.authentication_video_play, "field 'authenticationVideoPlay'", ImageView.class);
    authenticationVideoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authentication_video_reset, "field 'authenticationVideoReset' and method 'onViewClicked'");
    target.authenticationVideoReset = Utils.castView(view, R.id.authentication_video_reset, "field 'authenticationVideoReset'", ImageView.class);
    authenticationVideoResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authentication_next_tv, "field 'authenticationNextTv' and method 'onViewClicked'");
    target.authenticationNextTv = Utils.castView(view, R.id.authentication_next_tv, "field 'authenticationNextTv'", TextView.class);
    authenticationNextTvView = view;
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
    NolongVideoInfoActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authenticationTitleBack = null;
    target.authenticationTitleClose = null;
    target.authenticationVideoImg = null;
    target.authenticationVideoTime = null;
    target.authenticationVideoBegin = null;
    target.authenticationVideoPlay = null;
    target.authenticationVideoReset = null;
    target.authenticationNextTv = null;

    // Each listener is removed before its reference is dropped, so no view keeps calling into the
    // old activity.
    authenticationTitleBackView.setOnClickListener(null);
    authenticationTitleBackView = null;
    authenticationTitleCloseView.setOnClickListener(null);
    authenticationTitleCloseView = null;
    authenticationVideoBeginView.setOnClickListener(null);
    authenticationVideoBeginView = null;
    authenticationVideoPlayView.setOnClickListener(null);
    authenticationVideoPlayView = null;
    authenticationVideoResetView.setOnClickListener(null);
    authenticationVideoResetView = null;
    authenticationNextTvView.setOnClickListener(null);
    authenticationNextTvView = null;
  }
}
