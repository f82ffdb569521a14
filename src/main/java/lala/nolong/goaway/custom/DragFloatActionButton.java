/*
 * Lets the user drag an ImageView around inside its parent and still tap it to click. onTouchEvent
 * records the down point and enters drag mode once the finger passes the system touch slop. From
 * then on it moves the view by raw-coordinate deltas through moveBy, which clamps the view to the
 * parent. A drag swallows its own release, so only gestures that stayed within the slop reach the
 * ImageView's click handling.
 */
package lala.nolong.goaway.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * Floating button that follows a drag inside its parent. A tap clicks; a drag only moves it.
 */
public class DragFloatActionButton extends ImageView {
    /**
     * Scaled touch slop in pixels; the finger must move strictly farther than this from the down
     * point before a drag starts.
     */
    private final int mTouchSlop;
    /**
     * Screen coordinates: the down point is used for the slop test, the last point for the delta
     * of each move.
     */
    private float mDownX, mDownY, mLastX, mLastY;
    private boolean mDragging;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Makes the inherited onTouchEvent consume ACTION_DOWN, so the rest of the gesture keeps
        // arriving here.
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates stay steady while the view itself moves; view-relative ones would
        // shift after every setX.
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = false;
                mDownX = mLastX = rawX;
                mDownY = mLastY = rawY;
                // Keeps a scrolling parent from taking the drag.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, with a slop of 16, a move of (12, 12) is about 17 away and starts a
                // drag, while (10, 10) is about 14 and does not.
                if (!mDragging && Math.hypot(rawX - mDownX, rawY - mDownY) > mTouchSlop) {
                    mDragging = true;
                    // Cancels the pending press, so the release is not taken as a click.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mDragging) {
                    moveBy(rawX - mLastX, rawY - mLastY);
                    mLastX = rawX;
                    mLastY = rawY;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    setPressed(false);
                    return true;
                }
                break;
        }
        // Moves within the slop, and a release without a drag, go to ImageView, which turns the
        // release into a click.
        return super.onTouchEvent(event);
    }

    /**
     * Moves the button, kept wholly inside its parent.
     */
    private void moveBy(float dx, float dy) {
        float x = getX() + dx;
        float y = getY() + dy;
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            // If the button is wider than the parent, the min goes negative and the max pins x to
            // 0; for example, a parent 1080 wide and a button 150 wide cap x at 930.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }
}
