/*
 * Adds a header and a footer indicator on top of the inflated content and runs a pull gesture
 * entirely inside dispatchTouchEvent. A gesture is first delivered to the children as usual. Once
 * it moves past the touch slop toward an edge the content cannot scroll past, the children get a
 * cancel and applyOffset shifts them, sliding and labelling the indicators. mPull tracks the
 * active pull, mState whether a refresh is running, and mOffset the current shift that the release
 * test reads.
 */
package lala.nolong.goaway.custom.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import lala.nolong.goaway.R;

/**
 * Pull-to-refresh container. Its XML children are the content. Dragging the content down while
 * it is at its top shows the header; past the header height a release calls onPullDownRefresh.
 * Dragging up at its bottom does the same with the footer and onPullUpRefresh. The indicator
 * stays until onRefreshComplete().
 */
public class PullRefreshLayout extends FrameLayout {
    /**
     * While loading, no new pull can start and the indicator stays out by one indicator height.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;

    private final int mTouchSlop;
    private final int mIndicatorHeight;
    private View mHeader;
    private View mFooter;
    private OnRefreshListener mListener;
    private int mState = STATE_IDLE;
    /**
     * 1 while pulling down, -1 while pulling up, 0 otherwise.
     */
    private int mPull;
    private float mDownY;
    /**
     * The last shift passed to applyOffset; on release its size is compared with the indicator
     * height.
     */
    private float mOffset;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mIndicatorHeight = getResources().getDimensionPixelSize(R.dimen.custom_refresh_indicator_height);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only after XML inflation, so a layout built in code keeps these
        // null and passes every touch through unchanged.
        mHeader = addIndicator(Gravity.TOP);
        mFooter = addIndicator(Gravity.BOTTOM);
    }

    private View addIndicator(int gravity) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_refresh_indicator, this, false);
        // Added after the XML children, so the indicators draw above the content.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, mIndicatorHeight, gravity));
        view.setVisibility(INVISIBLE);
        return view;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * Ends a refresh or load-more: hides the indicator and puts the content back.
     */
    public void onRefreshComplete() {
        // If mPull is still set, a drag is following the finger, so the offset is left to that
        // gesture.
        mState = STATE_IDLE;
        if (mPull == 0) {
            applyOffset(0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Without indicators or a listener, the layout behaves as a plain FrameLayout.
        if (mHeader == null || mListener == null) {
            return super.dispatchTouchEvent(ev);
        }
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = y;
                mPull = 0;
                // Taken even when no child wants it, so the rest of the gesture comes here.
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPull == 0 && mState == STATE_IDLE) {
                    float dy = y - mDownY;
                    // canScroll(-1) being false means no visible content can scroll further up, so
                    // it is at its top; canScroll(1) checks the bottom the same way.
                    if (dy > mTouchSlop && !canScroll(-1)) {
                        mPull = 1;
                    } else if (dy < -mTouchSlop && !canScroll(1)) {
                        mPull = -1;
                    }
                    if (mPull != 0) {
                        // The pull starts here; the children lose the gesture.
                        mDownY = y;
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mPull != 0) {
                    // Clamped to the pull's direction, so moving the finger back past the start
                    // shows no shift the other way.
                    float dy = mPull > 0 ? Math.max(0, y - mDownY) : Math.min(0, y - mDownY);
                    // Half the finger distance, at most three indicator heights.
                    float offset = Math.max(-3 * mIndicatorHeight, Math.min(3 * mIndicatorHeight, dy / 2));
                    // For example, with a 60 px indicator, 150 px of travel gives 75, already past
                    // the 60 needed to refresh, and 500 px is capped at 180.
                    applyOffset(offset);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPull != 0) {
                    boolean down = mPull > 0;
                    mPull = 0;
                    // A cancel never refreshes, and neither does an UP short of one indicator
                    // height; both snap the content back to 0.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(mOffset) >= mIndicatorHeight) {
                        // Set before applyOffset, so the indicator already shows the loading text
                        // and progress.
                        mState = STATE_LOADING;
                        applyOffset(down ? mIndicatorHeight : -mIndicatorHeight);
                        if (down) {
                            mListener.onPullDownRefresh();
                        } else {
                            mListener.onPullUpRefresh();
                        }
                    } else {
                        applyOffset(0);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Shifts the content by offset and slides the header (offset > 0) or footer (offset < 0) in.
     */
    private void applyOffset(float offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                child.setTranslationY(offset);
            }
        }
        // At offset 0 the header sits one height above its top slot and the footer one below its
        // bottom slot, both out of view; at plus or minus that height they are fully in.
        mHeader.setTranslationY(offset - mIndicatorHeight);
        mFooter.setTranslationY(mIndicatorHeight + offset);
        showIndicator(mHeader, offset > 0, offset, R.string.custom_refresh_pull_down);
        showIndicator(mFooter, offset < 0, offset, R.string.custom_refresh_pull_up);
    }

    private void showIndicator(View indicator, boolean shown, float offset, int pullText) {
        indicator.setVisibility(shown ? VISIBLE : INVISIBLE);
        if (!shown) {
            return;
        }
        TextView text = indicator.findViewById(R.id.custom_refresh_text);
        View progress = indicator.findViewById(R.id.custom_refresh_progress);
        if (mState == STATE_LOADING) {
            text.setText(R.string.custom_refresh_loading);
            progress.setVisibility(VISIBLE);
        } else {
            // Switches to the release text once the shift reaches the indicator height, the point
            // at which a release would refresh.
            text.setText(Math.abs(offset) >= mIndicatorHeight ? R.string.custom_refresh_release : pullText);
            progress.setVisibility(GONE);
        }
    }

    /**
     * True when some visible content view can still scroll that way (-1 up, 1 down).
     */
    private boolean canScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter && canScroll(child, direction)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Searches the view and all its visible descendants, so a scrolling list nested in other
     * layouts still counts.
     */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
