package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

/**
 * Stand-in for the AMap map SDK's BitmapDescriptorFactory (not part of the app): makes marker and
 * texture images from a bitmap, a view (measured, laid out and drawn) or a drawable resource.
 * Resources are read through the context of the first MapView, as the real SDK needs the map
 * initialised first.
 */
public class BitmapDescriptorFactory {
    private static Context sContext;

    /** Called by MapView: the context that fromResource reads resources from. */
    public static void setContext(Context context) {
        sContext = context.getApplicationContext();
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(sContext == null ? null
                : BitmapFactory.decodeResource(sContext.getResources(), resId));
    }

    public static BitmapDescriptor fromView(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap);
    }
}
