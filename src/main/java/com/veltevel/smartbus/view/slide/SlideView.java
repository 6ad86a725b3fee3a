/*
 * Every move goes through slideTo, which animates scrollX and scrollY from where they are to a
 * target and tags the slide with an event code read when it ends. Only one slide runs at a time.
 */
package com.veltevel.smartbus.view.slide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 滑动面板: moves its content by scrolling, with an animation. Open shows the content at scroll 0;
 * closed holds it the slide length lower (scrollY = -slide length). The listener hears the end of
 * each slide: open, close, or a plain smoothScrollBy.
 */
public class SlideView extends LinearLayout {
    private static final int DURATION = 300;
    /**
     * Event codes telling the end callback which listener method to call.
     */
    private static final int SCROLLED = 0;
    private static final int OPENED = 1;
    private static final int CLOSED = 2;
    /**
     * Must be set before close; left at 0, close ends at the same place as open.
     */
    private int mSlideLength;
    private OnSlideViewListener mListener;
    private ValueAnimator mAnimator;

    public interface OnSlideViewListener {
        void OnSlideViewOpened();

        void OnSlideViewScrolled();

        void OnSlideViewClosed();
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlideLenght(int length) {
        mSlideLength = length;
    }

    public void setOnSlideViewListener(OnSlideViewListener listener) {
        mListener = listener;
    }

    public void smoothScrollBy(int dx, int dy) {
        // dx and dy are added to the scroll at call time, read before slideTo ends any slide still
        // running.
        slideTo(getScrollX() + dx, getScrollY() + dy, SCROLLED);
    }

    public void open() {
        slideTo(getScrollX(), 0, OPENED);
    }

    public void close() {
        // With a length of 300, the content ends 300 pixels lower than when open.
        slideTo(getScrollX(), -mSlideLength, CLOSED);
    }

    /**
     * A slide still running is ended first (at its target, with its callback).
     */
    private void slideTo(final int x, final int y, final int event) {
        if (mAnimator != null && mAnimator.isStarted()) {
            // end jumps the old slide to its target and runs its callback, so the new slide starts
            // from that target.
            mAnimator.end();
        }
        final int fromX = getScrollX();
        final int fromY = getScrollY();
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = animation.getAnimatedFraction();
                // The animated fraction is already eased; each axis moves that share of its
                // distance, rounded to whole pixels.
                scrollTo(fromX + Math.round((x - fromX) * f), fromY + Math.round((y - fromY) * f));
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Lands exactly on the target despite rounding in the updates.
                scrollTo(x, y);
                if (mListener == null) {
                    return;
                }
                if (event == OPENED) {
                    mListener.OnSlideViewOpened();
                } else if (event == CLOSED) {
                    mListener.OnSlideViewClosed();
                } else {
                    mListener.OnSlideViewScrolled();
                }
            }
        });
        mAnimator.start();
    }
}
