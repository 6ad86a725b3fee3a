/*
 * Keeps the constructor of the left-margin list decoration but overrides item offsets with an
 * empty body, so this decoration reserves no space around items.
 */
package com.veltevel.smartbus.view.animation;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SeamlessItemDecoration extends LeftMarginListItemDecoration {


    public SeamlessItemDecoration(Context context, int orientation, int leftMargin) {
        super(context, orientation, leftMargin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    }
}
