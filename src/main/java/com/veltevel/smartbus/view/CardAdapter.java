/*
 * Gives callers each page's card view, the page count and a base elevation.
 */
package com.veltevel.smartbus.view;

import android.support.v7.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
