/*
 * Rebuilds an oval path whenever the size changes and clips the image's drawing to it.
 */
package com.veltevel.smartbus.view.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形头像: an ImageView whose image is drawn clipped to the oval of its bounds.
 */
public class RoundedImageView extends AppCompatImageView {
    private final Path mClip = new Path();

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // reset drops the oval of the old size before the new one is added.
        mClip.reset();
        mClip.addOval(new RectF(0, 0, w, h), Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Save and restore keep the clip from reaching anything drawn after the image; the
        // background is drawn before onDraw and stays unclipped.
        int save = canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
