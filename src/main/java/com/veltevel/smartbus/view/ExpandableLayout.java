/*
 * Animates a 0 to 1 expansion value and lets onMeasure cut the height the children need to that
 * share. mExpansion is the single state: every change goes through setExpansion, which sets
 * visibility and asks for a new layout.
 */
package com.veltevel.smartbus.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/**
 * 展开布局: shows its content at a share of its full height, 0 when collapsed (then GONE) and 1
 * when expanded; expand and collapse animate that share with the interpolator set. Starts
 * collapsed.
 */
public class ExpandableLayout extends FrameLayout {
    private static final int DURATION = 300;
    private Interpolator mInterpolator = new DecelerateInterpolator();
    private ValueAnimator mAnimator;
    private float mExpansion;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Matches mExpansion's starting value of 0.
        setVisibility(GONE);
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    public void expand() {
        setExpanded(true, true);
    }

    public void collapse() {
        collapse(true);
    }

    public void collapse(boolean animate) {
        setExpanded(false, animate);
    }

    public void setExpanded(boolean expand, boolean animate) {
        if (mAnimator != null) {
            // Stops any running animation so two animators never write mExpansion at once; a
            // cancelled one leaves the value where it stopped.
            mAnimator.cancel();
        }
        float target = expand ? 1f : 0f;
        if (!animate) {
            setExpansion(target);
            return;
        }
        // Starting from the current value lets a reversal mid-way continue from where it is rather
        // than jumping to an end.
        mAnimator = ValueAnimator.ofFloat(mExpansion, target);
        mAnimator.setInterpolator(mInterpolator);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setExpansion((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void setExpansion(float expansion) {
        mExpansion = expansion;
        // An overshooting interpolator may pass below 0 on the way to collapsed.
        setVisibility(expansion <= 0 ? GONE : VISIBLE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super measures the children at full height first; a full height of 200 pixels at 0.25
        // becomes 50, and negative values count as 0.
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * Math.max(0f, mExpansion)));
    }
}
