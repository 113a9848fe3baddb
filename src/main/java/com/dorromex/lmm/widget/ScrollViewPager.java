/*
 * A ViewPager with a switch that turns off swiping; pages can still be changed from code through
 * setCurrentItem.
 */
package com.dorromex.lmm.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose touch paging can be switched off.
 */
public class ScrollViewPager extends ViewPager {

    // when true, touch events are not handled and swiping is disabled
    private boolean scroll = false;

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * true turns swiping off; false, the default, keeps the pager's normal touch handling.
     */
    public void setScroll(boolean isScroll) {
        this.scroll = isScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the gesture unconsumed, so the pager does not move.
        if (scroll) {
            return false;
        }

        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting lets child views keep their touch events while swiping is off.
        if (scroll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }
}
