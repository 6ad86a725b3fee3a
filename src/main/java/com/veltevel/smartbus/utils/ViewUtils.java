/*
 * Enlarges a view's touch area by wrapping its hit rectangle in a TouchDelegate set on its direct
 * parent.
 */
package com.veltevel.smartbus.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import com.veltevel.smartbus.BusApp;

public class ViewUtils {

    public static void expandHotSpots(View parentView, final View expandedView, final int top, final int left, final int bottom, final int right) {
        // Posting defers the work until layout has run, when getHitRect returns real bounds
        // instead of an empty rectangle.
        parentView.post(new Runnable() {
            public void run() {
                Rect parentRect = new Rect();
                expandedView.getHitRect(parentRect);
                // Each side is widened by the dip2px value of its argument: if that gives 20 for
                // top, the area starts 20 px above the view.
                parentRect.top -= DisplayUtils.dip2px(BusApp.get(), top);
                parentRect.left -= DisplayUtils.dip2px(BusApp.get(), left);
                parentRect.bottom += DisplayUtils.dip2px(BusApp.get(), bottom);
                parentRect.right += DisplayUtils.dip2px(BusApp.get(), right);
                TouchDelegate touchDelegate = new TouchDelegate(parentRect, expandedView);
                // The delegate goes on expandedView's own parent, which need not be parentView; a
                // parent keeps one delegate, so a later call replaces it.
                if (View.class.isInstance(expandedView.getParent())) {
                    View parent = (View) expandedView.getParent();
                    parent.setTouchDelegate(touchDelegate);
                }
            }
        });
    }

}
