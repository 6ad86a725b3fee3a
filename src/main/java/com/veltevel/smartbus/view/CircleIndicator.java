/*
 * Reads the page count from the bound pager's adapter on each measure and draw, and the current
 * page from its own listener, which updates mCurrent, redraws and then forwards each event.
 * Without a pager or adapter the count is 0, so the view measures to its padding and draws
 * nothing.
 */
package com.veltevel.smartbus.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page of the bound pager, the current page's dot highlighted. It follows the pager
 * through its own page listener and hands the pager's page events on to the listener set here.
 */
public class CircleIndicator extends View {
    private static final int COLOR_SELECTED = 0xFF2196F3;
    private static final int COLOR_NORMAL = 0xFFC8C8C8;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius and gap, 3dp and 6dp converted to pixels in the constructor.
     */
    private final float mRadius;
    private final float mGap;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    /**
     * Index of the highlighted dot; taken from the pager when bound and updated on every page
     * selection.
     */
    private int mCurrent;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (mListener != null) {
                mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            mCurrent = position;
            invalidate();
            if (mListener != null) {
                mListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mListener != null) {
                mListener.onPageScrollStateChanged(state);
            }
        }
    };

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mGap = 6 * density;
    }

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            // Unhooks the previous pager so it can no longer move the highlight.
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(mPageListener);
        mCurrent = viewPager.getCurrentItem();
        // The dot count may differ, and the width depends on it.
        requestLayout();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    private int getCount() {
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // With density 2 the radius is 6 and the gap 12, so 3 pages give 3 × 12 + 2 × 12 = 60
        // pixels plus padding; max keeps no pages at width 0 instead of minus one gap.
        int width = (int) Math.ceil(count * 2 * mRadius + Math.max(0, count - 1) * mGap) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        // step is one dot plus one gap. For width 100, 3 dots and step 24 the first centre is (100
        // − 72 + 12) / 2 + 6 = 26, then 50 and 74, mirrored about the middle.
        float step = 2 * mRadius + mGap;
        // The row of dots is centred in the view.
        float x = (getWidth() - count * step + mGap) / 2 + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == mCurrent ? COLOR_SELECTED : COLOR_NORMAL);
            canvas.drawCircle(x + i * step, y, mRadius, mPaint);
        }
    }
}
