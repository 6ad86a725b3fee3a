/*
 * Draws the items around mOffset, the wheel's scroll, and changes it in three ways:
 * setSelectedItemPosition jumps, a drag follows the finger, and settle animates to an item.
 * mSelected names the item in the middle band and is set by the jump and by settle, while a drag
 * leaves it unchanged until release. A disabled picker or one with no data returns false from
 * onTouchEvent and takes no part in the gesture.
 */
package com.veltevel.smartbus.view.wheelpicker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Collections;
import java.util.List;

/**
 * 滚轮选择器: the data as a vertical wheel with the selected item in the middle band. A drag or
 * fling scrolls it and a tap picks the tapped item; on release it settles on an item and reports
 * it to the listener. A disabled picker ignores touches.
 */
public class WheelPicker extends View {
    private static final int VISIBLE_ITEMS = 5;
    private static final int COLOR_SELECTED = 0xFF333333;
    private static final int COLOR_NORMAL = 0xFFAAAAAA;
    private static final int COLOR_LINE = 0xFFDDDDDD;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Distance a finger must travel from the down point before a move counts as a drag.
     */
    private final int mTouchSlop;
    private List<?> mData = Collections.emptyList();
    private OnItemSelectedListener mListener;
    /**
     * Text line height plus the item space; one wheel step in pixels.
     */
    private int mItemHeight;
    private int mSelected;
    /**
     * Scroll in pixels; item i is in the middle at i * mItemHeight.
     */
    private float mOffset;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    /**
     * Obtained on the first touch event and recycled on up or cancel.
     */
    private VelocityTracker mTracker;
    private ValueAnimator mAnimator;

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setItemSpace(0);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Pixels between two items.
     */
    public void setItemSpace(int space) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // If the font's ascent and descent are −17 and 4, the line is 21 pixels, and a space of 10
        // makes steps of 31.
        mItemHeight = (int) Math.ceil(fm.descent - fm.ascent) + space;
        // Keeps the selected item in the middle under the new step.
        mOffset = mSelected * mItemHeight;
        requestLayout();
        invalidate();
    }

    /**
     * Shows the items' strings and selects the first.
     */
    public void setData(List<?> data) {
        mData = data;
        setSelectedItemPosition(0);
        // Width depends on the longest item string.
        requestLayout();
    }

    public void setSelectedItemPosition(int position) {
        if (mAnimator != null) {
            // Stops a settle in flight, which would otherwise keep moving mOffset away from the
            // new item.
            mAnimator.cancel();
        }
        // With empty data the upper bound is −1 and max brings it back to 0.
        mSelected = Math.max(0, Math.min(position, mData.size() - 1));
        mOffset = mSelected * mItemHeight;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        for (Object item : mData) {
            width = Math.max(width, (int) Math.ceil(mPaint.measureText(String.valueOf(item))));
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(VISIBLE_ITEMS * mItemHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Shifts the baseline so the text's centre, not its baseline, sits on y.
        float baseline = -(fm.ascent + fm.descent) / 2;
        for (int i = 0; i < mData.size(); i++) {
            // With a step of 31, offset 62 and cy 77.5, item 2 is at 77.5 and takes the selected
            // colour; items more than a step outside the view are skipped.
            float y = cy + i * mItemHeight - mOffset;
            if (y < -mItemHeight || y > getHeight() + mItemHeight) {
                continue;
            }
            mPaint.setColor(Math.abs(y - cy) < mItemHeight / 2f ? COLOR_SELECTED : COLOR_NORMAL);
            canvas.drawText(String.valueOf(mData.get(i)), cx, y + baseline, mPaint);
        }
        mPaint.setColor(COLOR_LINE);
        // The two lines bound the middle band, one step tall.
        canvas.drawLine(0, cy - mItemHeight / 2f, getWidth(), cy - mItemHeight / 2f, mPaint);
        canvas.drawLine(0, cy + mItemHeight / 2f, getWidth(), cy + mItemHeight / 2f, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mData.isEmpty()) {
            return false;
        }
        if (mTracker == null) {
            mTracker = VelocityTracker.obtain();
        }
        mTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mAnimator != null) {
                    // A finger going down catches a rolling wheel where it is.
                    mAnimator.cancel();
                }
                mDownY = mLastY = event.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                // Once dragging, the wheel follows the finger from where it went down.
                if (mDragging) {
                    // Clamped between the first item, at 0, and the last, so a drag cannot pull
                    // the wheel past either end.
                    mOffset = Math.max(0, Math.min(mOffset + mLastY - event.getY(), (mData.size() - 1) * mItemHeight));
                    mLastY = event.getY();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                float target;
                if (mDragging) {
                    // A fling runs on a fifth of a second's worth of its speed.
                    mTracker.computeCurrentVelocity(1000);
                    // Upward flings have negative velocity and move the target toward later items:
                    // offset 100 and −1500 pixels a second give 400, item 13 with a step of 31.
                    target = mOffset - mTracker.getYVelocity() / 5;
                } else {
                    // A tap moves the target by its distance from the centre: step 31, offset 62,
                    // height 155 and a tap at y 110 give 94.5, rounding to item 3.
                    target = mOffset + event.getY() - getHeight() / 2f;
                }
                settle(Math.round(target / mItemHeight));
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture snaps to the nearest item.
                settle(Math.round(mOffset / mItemHeight));
                break;
            default:
                break;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            mTracker.recycle();
            mTracker = null;
        }
        return true;
    }

    /**
     * Selects the item at once and reports it; the wheel then rolls there.
     */
    private void settle(int position) {
        // Out-of-range positions from a fling are clamped here.
        mSelected = Math.max(0, Math.min(position, mData.size() - 1));
        mAnimator = ValueAnimator.ofFloat(mOffset, mSelected * mItemHeight);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
        if (mListener != null) {
            // Runs as the roll starts, before mOffset reaches the item.
            mListener.onItemSelected(this, mData.get(mSelected), mSelected);
        }
    }
}
