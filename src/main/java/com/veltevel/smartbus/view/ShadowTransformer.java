/*
 * For each page being transformed, finds the adapter card inside it, then scales it and sets its
 * elevation by how close the page is to the centre.
 */
package com.veltevel.smartbus.view;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewParent;

/**
 * Lifts the card in the middle of the pager: it grows and its elevation rises up to
 * MAX_ELEVATION_FACTOR times the base as it nears the centre. Pages whose card the adapter does
 * not hold (status cards, pages not built) stay as they are.
 */
public class ShadowTransformer implements ViewPager.PageTransformer {
    private static final float SCALE = 0.1f;
    private final CardAdapter mAdapter;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void transformPage(View page, float position) {
        CardView card = findCard(page);
        if (card == null) {
            return;
        }
        // 1 for the centred page, 0 from one page away on.
        float near = 1 - Math.min(1f, Math.abs(position));
        // At position ±0.5 near is 0.5, so the card scales to 1.05 and its elevation sits halfway
        // between base and the maximum.
        card.setScaleX(1 + SCALE * near);
        card.setScaleY(1 + SCALE * near);
        float base = mAdapter.getBaseElevation();
        card.setCardElevation(base + base * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * near);
    }

    private CardView findCard(View page) {
        // Walks each card's parents up to the root looking for the page; a null card skips its
        // inner loop.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            CardView card = mAdapter.getCardViewAt(i);
            for (ViewParent v = card; v != null; v = v.getParent()) {
                if (v == page) {
                    return card;
                }
            }
        }
        return null;
    }
}
