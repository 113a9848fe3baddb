/* Stand-in for ConvenientBanner 2.x (com.bigkoo.convenientbanner), which Maven Central does not
   serve: only the members this app calls, written from its callers. */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner: a ViewPager of pages built by Holders, a row of indicator dots along the bottom, and
 * optional turning to the next page (after the last comes the first again) every few seconds,
 * paused while touched.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    private final ViewPager viewPager;
    private final LinearLayout loPageTurningPoint;
    private final ArrayList<ImageView> mPointViews = new ArrayList<>();
    private List<T> mDatas = new ArrayList<>();
    /** [0] drawable of the other dots, [1] of the current page's dot. */
    private int[] page_indicatorId;
    private long autoTurningTime;
    private boolean turning;
    private boolean canTurn;

    private final Runnable adSwitchTask = new Runnable() {
        @Override
        public void run() {
            if (turning && mDatas.size() > 0) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % mDatas.size());
                postDelayed(adSwitchTask, autoTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A plain ViewPager, so a swipe stops at the last page; in the library the pager loops
        // round to the first page. Only the timed turn wraps here, through the modulo in
        // adSwitchTask.
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loPageTurningPoint = new LinearLayout(context);
        loPageTurningPoint.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams pointParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pointParams.addRule(ALIGN_PARENT_BOTTOM);
        pointParams.bottomMargin = dp(10);
        addView(loPageTurningPoint, pointParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
    }

    /** Shows the data as pages, one Holder from the creator for each. */
    public ConvenientBanner setPages(final CBViewHolderCreator holderCreator, final List<T> datas) {
        this.mDatas = datas;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // One page per item, with no extra count for looping as in the library's adapter.
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, int position) {
                Holder<T> holder = holderCreator.createHolder();
                View view = holder.createView(container.getContext());
                holder.UpdateUI(container.getContext(), position, mDatas.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (page_indicatorId != null) {
            setPageIndicator(page_indicatorId);
        }
        return this;
    }

    /** One dot per page: ids[0] for the others, ids[1] for the current one. */
    public ConvenientBanner setPageIndicator(int[] page_indicatorId) {
        this.page_indicatorId = page_indicatorId;
        loPageTurningPoint.removeAllViews();
        mPointViews.clear();
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView pointView = new ImageView(getContext());
            pointView.setPadding(dp(5), 0, dp(5), 0);
            mPointViews.add(pointView);
            loPageTurningPoint.addView(pointView);
        }
        selectPoint(viewPager.getCurrentItem());
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) loPageTurningPoint.getLayoutParams();
        params.addRule(CENTER_HORIZONTAL);
        loPageTurningPoint.setLayoutParams(params);
        return this;
    }

    public ConvenientBanner setPointViewVisible(boolean visible) {
        loPageTurningPoint.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Turns to the next page every autoTurningTime ms. */
    public ConvenientBanner startTurning(long autoTurningTime) {
        if (turning) {
            removeCallbacks(adSwitchTask);
        }
        canTurn = true;
        this.autoTurningTime = autoTurningTime;
        turning = true;
        postDelayed(adSwitchTask, autoTurningTime);
        return this;
    }

    private void stopTurning() {
        turning = false;
        removeCallbacks(adSwitchTask);
    }

    private void selectPoint(int position) {
        for (int i = 0; i < mPointViews.size(); i++) {
            mPointViews.get(i).setImageResource(page_indicatorId[i == position ? 1 : 0]);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
            if (canTurn) {
                startTurning(autoTurningTime);
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            if (canTurn) {
                stopTurning();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /** No turning while off screen; it picks up again when reattached. */
    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(adSwitchTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            removeCallbacks(adSwitchTask);
            postDelayed(adSwitchTask, autoTurningTime);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
