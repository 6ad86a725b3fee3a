/*
 * The constructor fixes a drawable and its thickness; getItemOffsets reserves that thickness after
 * each child and onDraw paints the drawable into the reserved strip. Any orientation other than
 * VERTICAL is treated as horizontal.
 */
package com.veltevel.smartbus.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线: the theme's listDivider after each row (VERTICAL) or column (HORIZONTAL), a vertical
 * line starting the left margin in.
 */
public class ListItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;
    private final int mOrientation;
    private final int mLeftMargin;
    private final int mSize;

    public ListItemDecoration(Context context, int orientation) {
        this(context, orientation, 0);
    }

    /**
     * Protected so the subclass can pass a left margin; the public constructor passes 0.
     */
    protected ListItemDecoration(Context context, int orientation, int leftMargin) {
        TypedArray ta = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable divider = ta.getDrawable(0);
        ta.recycle();
        // Used when the theme gives no divider.
        mDivider = divider != null ? divider : new ColorDrawable(0xFFE5E5E5);
        mOrientation = orientation;
        mLeftMargin = leftMargin;
        // A drawable with no intrinsic size, such as the colour fallback, reports -1, so the line
        // is at least 1 pixel thick.
        mSize = Math.max(1, orientation == LinearLayoutManager.VERTICAL
                ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Margin and translation place the line at the child's current drawn edge, so it
                // moves with items being animated.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // Only the vertical form honours the left margin.
                mDivider.setBounds(parent.getPaddingLeft() + mLeftMargin, top,
                        parent.getWidth() - parent.getPaddingRight(), top + mSize);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                mDivider.setBounds(left, parent.getPaddingTop(), left + mSize,
                        parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Every item, the last included, gets the space, matching the line drawn after each
            // child.
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }
}
