/*
 * Draws section headers and dividers for a RecyclerView whose adapter position 0 has no entry in
 * the data list, so layout position p maps to mDatas index p-1. getItemOffsets reserves a
 * title-height gap above the first data row and above each row whose non-null tag differs from the
 * previous row's tag, and reserves divider height below rows. onDraw then paints into those gaps:
 * a grey strip with the tag text and an icon, or an indented divider under the previous visible
 * child. Both methods must apply the same tag-change rule, or strips and lines overlap item
 * content.
 */
package com.veltevel.smartbus.display.search;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.veltevel.smartbus.BusApp;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.display.search.model.BaseItem;

import java.util.List;

/**
 * 绘制地址搜索的Header和item间分割线
 *
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Held by reference, not copied, so it must change in step with the adapter; index is layout
     * position minus one.
     */
    private List<BaseItem> mDatas;
    private Paint mPaint;
    private float mTitleHeight; // 标题高度
    private float mTitleFontSize; // 标题文字大小
    private float mContentLeftMargin;
    /**
     * Text starts 48dp in from the child's left padding, while the icon spans 18dp to 35dp, so the
     * icon sits left of the text.
     */
    private int mTitleLeftMargin;
    private int mIconWH;
    private int mIconLeftMargin;

    /**
     * Reused for every text measurement so drawing does not allocate a rect per frame.
     */
    private Rect mBounds;
    /**
     * Read from the theme's listDivider; its intrinsic height is both the reserved bottom gap and
     * the drawn line thickness.
     */
    protected Drawable mDivider;

    private static int COLOR_TITLE_BG = Color.parseColor("#FFF6F6F6");
    private static int COLOR_TITLE_FONT = Color.parseColor("#FF999999");
    public static final int[] ATRRS = new int[]{
            android.R.attr.listDivider
    };

    public TitleItemDecoration(Context context, List<BaseItem> datas) {
        super();
        mDatas = datas;
        mPaint = new Paint();
        mBounds = new Rect();
        // Sizes are converted to pixels once from display metrics; at density 2.0 the 30dp title
        // height becomes 60px.
        mTitleHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mTitleFontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
        mContentLeftMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
        mTitleLeftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());
        mIconWH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17, context.getResources().getDisplayMetrics());
        mIconLeftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, context.getResources().getDisplayMetrics());
        mPaint.setTextSize(mTitleFontSize);
        mPaint.setAntiAlias(true);
        // The TypedArray must be recycled after reading; the drawable taken from it stays usable.
        TypedArray ta = context.obtainStyledAttributes(ATRRS);
        mDivider = ta.getDrawable(0);
        ta.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Strips and lines are limited to the parent's content area between its paddings.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            Log.e("BERT", "position=" + position);
            // Position 0 has no data entry and gets no decoration; NO_POSITION rows are skipped as
            // well.
            if (position == 0 || position == RecyclerView.NO_POSITION) {
                continue;
            }
            final String tag = mDatas.get(position - 1).getTag();
            // The first data row always gets a header, since there is no previous row to compare
            // its tag with.
            if (position == 1) {
                drawTitleArea(c, left, right, child, params, tag);
            } else {
                // With tags A, A, B at positions 1 to 3, position 2 matches and gets a divider,
                // while position 3 differs and gets a strip.
                String preTag = mDatas.get(position - 2).getTag();
                if (tag == null || tag.equals(preTag)) {
                    // The line goes below the previous visible child, in the gap that child's
                    // bottom offset reserved; for the first visible child getChildAt(-1) returns
                    // null and no line is drawn.
                    drawHorizontalLine(c, left + (int)mContentLeftMargin, right, parent.getChildAt(i - 1), params);
                } else {
                    drawTitleArea(c, left, right, child, params, tag);
                }
            }

        }
    }

    /**
     * A null tag draws the strip and the icon without a title text.
     */
    private void drawTitleArea(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, String tag) {
        mPaint.setColor(COLOR_TITLE_BG);
        // The strip fills the mTitleHeight space directly above the child's top margin, which
        // getItemOffsets reserved.
        c.drawRect(left, child.getTop() - params.topMargin - mTitleHeight, right, child.getTop() - params.topMargin, mPaint);

        mPaint.setColor(COLOR_TITLE_FONT);
        Resources resources = BusApp.get().getResources();
        if (tag != null) {
            // The baseline sits (mTitleHeight/2 - textHeight/2) above the child top; with a 60px
            // strip and 20px-high text, that is 20px up, which roughly centres the text.
            mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
            c.drawText(tag, child.getPaddingLeft() + mTitleLeftMargin,
                    child.getTop() - params.topMargin - (mTitleHeight / 2 - mBounds.height() / 2), mPaint);
        }

        // The favorite icon is the default; a tag containing the history string switches to the
        // history icon, and a null tag keeps the favorite icon.
        int iconResId = R.drawable.icon_favorite;
        if (tag != null && tag.contains(resources.getString(R.string.history_str))) {
            iconResId = R.drawable.icon_history;
        }

        // The bitmap is decoded on every draw and recycled right after, so no bitmap is held
        // between frames.
        Bitmap icon = BitmapFactory.decodeResource(BusApp.get().getResources(), iconResId);
        // The icon top is (mTitleHeight/2 + iconSize/2) above the child; with a 60px strip and a
        // 34px icon it spans 47px to 13px above the child, centred in the strip.
        c.drawBitmap(icon, child.getPaddingLeft() + mIconLeftMargin, child.getTop() - params.topMargin - (mTitleHeight / 2 + mIconWH / 2), mPaint);
        icon.recycle();
    }

    /**
     * 绘制分割线
     *
     * @param c
     * @param left
     * @param right
     * @param child
     * @param params
     */
    public void drawHorizontalLine(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params) {
        // A null child, such as the missing predecessor of the first visible row, draws nothing.
        if (child != null) {
            // The line's vertical position comes from the given child's bottom plus the
            // bottomMargin of the params argument.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // NO_POSITION is -1, so this test excludes only unattached rows.
        if (position > RecyclerView.NO_POSITION) {
            if (position == 0) {
                outRect.set(0, 0, 0, 0);
            } else {
                if (position == 1) {
                    // The first data row always reserves header height, matching onDraw.
                    outRect.set(0, (int) mTitleHeight, 0, 0);
                } else if (mDatas.get(position - 1).getTag() != null &&
                        !mDatas.get(position - 1).getTag().equals(mDatas.get(position - 2).getTag())) {
                    outRect.set(0, (int) mTitleHeight, 0, 0);
                } else {
                    // Rows with a null tag or the same tag as the previous row reserve divider
                    // height below instead.
                    outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
                }

                // Every row except the last, header rows included, gets divider height at the
                // bottom; the last row keeps the bottom set above, which is 0 for a header row and
                // divider height otherwise.
                int currentItemPosition = parent.getChildAdapterPosition(view);
                int endItemPosition = parent.getAdapter().getItemCount() - 1;
                if(currentItemPosition!=endItemPosition){
                    outRect.bottom = mDivider.getIntrinsicHeight();
                }


            }
        }
    }
}
