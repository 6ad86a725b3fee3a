/*
 * Both touch callbacks check mNoScroll before deferring to ViewPager.
 */
package com.veltevel.smartbus.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off; pages still change through setCurrentItem.
 */
public class ScrollViewPager extends ViewPager {
    /**
     * While true, touches neither start nor continue a swipe.
     */
    private boolean mNoScroll;

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        mNoScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting lets the pages' children keep every touch, and returning false from
        // onTouchEvent ends the pager's own handling of the gesture.
        return !mNoScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !mNoScroll && super.onTouchEvent(ev);
    }
}
