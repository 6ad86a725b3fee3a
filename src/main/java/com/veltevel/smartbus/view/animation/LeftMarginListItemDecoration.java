/*
 * Makes ListItemDecoration's protected margin constructor public; the margin only moves the line's
 * left edge for VERTICAL lists.
 */
package com.veltevel.smartbus.view.animation;

import android.content.Context;

import com.veltevel.smartbus.view.ListItemDecoration;

/**
 * List divider inset from the left by leftMargin pixels, so it starts under the row's text.
 */
public class LeftMarginListItemDecoration extends ListItemDecoration {

    public LeftMarginListItemDecoration(Context context, int orientation, int leftMargin) {
        super(context, orientation, leftMargin);
    }
}
