/*
 * Shows a list of items as looping ViewPager pages, with a page timer and a row of dots. setPages
 * installs a BannerAdapter that repeats the data LOOP_TIMES times when there are two or more
 * items, then jumps to the middle so the user can swipe either way. Both the pages and the dots
 * turn an adapter position back into a data index through realPosition. startTurning posts
 * mTurnTask on the main-thread handler; touches pause and re-arm it, and detaching cancels it.
 */
package lala.nolong.goaway.custom.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import lala.nolong.goaway.custom.banner.holder.CBViewHolderCreator;
import lala.nolong.goaway.custom.banner.holder.Holder;

/**
 * ViewPager banner that loops over its pages, turns them on a timer and shows a dot per page.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    /**
     * Called with the data index of the tapped page.
     */
    public interface OnItemClickListener {
        /**
         * position is already reduced modulo the data size, so it runs from 0 to size - 1.
         */
        void onItemClick(int position);
    }

    /**
     * A looping banner repeats its pages this many times and starts in the middle.
     */
    private static final int LOOP_TIMES = 1000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Never null, since setPages swaps a null list for an empty one. The adapter reads this list
     * on every call, so changing it in place changes the count without telling the ViewPager.
     */
    private List<T> mDatas = new ArrayList<>();
    /**
     * Kept so setPages can rebuild the dots for new data; while null there are no dots and
     * selectPoint does nothing.
     */
    private int[] mIndicatorIds;
    private final List<ImageView> mPointViews = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private long mTurningTime;
    private boolean mTurning;

    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            // Stops rescheduling when turning is off or there are fewer than two pages;
            // startTurning or a touch release posts it again.
            if (mTurning && mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > 1) {
                // Always steps forward one adapter position; for example, 3 items give 3000
                // positions starting at 1500, so the end is far away.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                mHandler.postDelayed(this, mTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        mIndicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(mIndicator, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // For example, with 3 items, position 1501 lights dot 1.
                selectPoint(realPosition(position));
            }
        });
    }

    /**
     * Sets the pages: each one gets a Holder from the creator and the data at its index.
     */
    public ConvenientBanner setPages(CBViewHolderCreator creator, List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mViewPager.setAdapter(new BannerAdapter(creator));
        // A single item does not loop, so the pager stays at 0; with 3 items it jumps to 3 * 500 =
        // 1500, which maps to item 0.
        if (mDatas.size() > 1) {
            mViewPager.setCurrentItem(mDatas.size() * (LOOP_TIMES / 2), false);
        }
        // Rebuilds the dots for the new data size if setPageIndicator was called earlier.
        if (mIndicatorIds != null) {
            setPageIndicator(mIndicatorIds);
        }
        return this;
    }

    /**
     * Builds one dot per page from two drawables: ids[0] unselected, ids[1] selected.
     */
    public ConvenientBanner setPageIndicator(int[] ids) {
        mIndicatorIds = ids;
        mIndicator.removeAllViews();
        mPointViews.clear();
        // One dot per data item, so calling this before setPages gives no dots until setPages
        // rebuilds them.
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(dp(4), 0, dp(4), 0);
            point.setImageResource(ids[0]);
            mPointViews.add(point);
            mIndicator.addView(point);
        }
        selectPoint(realPosition(mViewPager.getCurrentItem()));
        return this;
    }

    public ConvenientBanner setPageTransformer(ViewPager.PageTransformer transformer) {
        mViewPager.setPageTransformer(true, transformer);
        return this;
    }

    public void setPointViewVisible(boolean visible) {
        mIndicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Turns to the next page every turningTime ms until the banner leaves the window.
     */
    public void startTurning(long turningTime) {
        // Removing the task first stops repeated calls from stacking several timer chains.
        mHandler.removeCallbacks(mTurnTask);
        mTurningTime = turningTime;
        mTurning = true;
        mHandler.postDelayed(mTurnTask, turningTime);
    }

    private void stopTurning() {
        mTurning = false;
        mHandler.removeCallbacks(mTurnTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger on the banner holds the timer; it restarts after the release.
        int action = ev.getActionMasked();
        // Acts only while turning is on, so a touch never starts turning by itself.
        if (mTurning && action == MotionEvent.ACTION_DOWN) {
            mHandler.removeCallbacks(mTurnTask);
        } else if (mTurning && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            mHandler.removeCallbacks(mTurnTask);
            mHandler.postDelayed(mTurnTask, mTurningTime);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTurning();
        super.onDetachedFromWindow();
    }

    private int realPosition(int position) {
        // Guards the empty list, where the modulo would divide by zero.
        return mDatas.isEmpty() ? 0 : position % mDatas.size();
    }

    private void selectPoint(int index) {
        if (mIndicatorIds == null) {
            return;
        }
        for (int i = 0; i < mPointViews.size(); i++) {
            mPointViews.get(i).setImageResource(i == index ? mIndicatorIds[1] : mIndicatorIds[0]);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 4 dp at density 2.625 gives 10.5 + 0.5, which is 11 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {
        private final CBViewHolderCreator mCreator;

        BannerAdapter(CBViewHolderCreator creator) {
            mCreator = creator;
        }

        @Override
        public int getCount() {
            // A list of one item or none is shown as it is; two or more items repeat LOOP_TIMES
            // times.
            return mDatas.size() > 1 ? mDatas.size() * LOOP_TIMES : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = realPosition(position);
            // Every instantiated page gets a new holder and a new view; nothing is reused, and
            // destroyItem just removes the view.
            Holder<T> holder = mCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), index, mDatas.get(index));
            // The captured data index, not the looping position, is what the listener receives.
            view.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(index);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
