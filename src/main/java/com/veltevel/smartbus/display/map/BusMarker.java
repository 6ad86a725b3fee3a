/*
 * Builds icons for vehicle markers on an AMap map, each showing a car image and, optionally, a
 * station name label, by inflating a layout, filling it in and snapshotting it with
 * BitmapDescriptorFactory.fromView. Highlighted vehicles get nine car frames played as an
 * animation with blue text, while normal ones get a single car image with grey text and no label
 * background. The MarkerOptions builders set both icons and position for a new marker, while the
 * descriptor builders return icons alone for callers to apply to markers they manage. The class
 * keeps no state and reaches resources only through the application context from BusApp.get().
 */
package com.veltevel.smartbus.display.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.veltevel.smartbus.BusApp;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class BusMarker {
    // 当前公交站点高亮
    public static MarkerOptions newHighLightOptions(double lat, double lon,String siteName) {
        // LatLng takes latitude first, then longitude, matching the parameter order.
        LatLng latLng = new LatLng(lat,lon);
        // The marker cycles through these frames in list order.
        List<Integer> resList = new ArrayList<>();
        resList.add(R.drawable.icon_car_highlight0);
        resList.add(R.drawable.icon_car_highlight2);
        resList.add(R.drawable.icon_car_highlight3);
        resList.add(R.drawable.icon_car_highlight4);
        resList.add(R.drawable.icon_car_highlight5);
        resList.add(R.drawable.icon_car_highlight6);
        resList.add(R.drawable.icon_car_highlight7);
        resList.add(R.drawable.icon_car_highlight8);
        resList.add(R.drawable.icon_car_highlight9);

        MarkerOptions options = createIconMarkerOptions(siteName, latLng,resList, R.color.blue_108EE9, true);
        // period sets how many map frames pass before the marker moves to its next icon, so a
        // larger value slows the animation.
        options.period(3);
        return options;
    }

    // 一般车辆站点
    public static MarkerOptions newNormalOptions(double lat, double lon,String siteName) {
        LatLng latLng = new LatLng(lat,lon);
        return createNormalOptions(latLng, siteName);
    }


    private static MarkerOptions createNormalOptions(LatLng latLng, String siteName){
        // A one-element list makes the shared loop produce a single, non-animated icon.
        List<Integer> resList = new ArrayList<>();
        resList.add(R.drawable.icon_car);
        MarkerOptions options = createIconMarkerOptions(siteName, latLng,resList, R.color.black_666666, false);
        return options;
    }

    /**
     * 创建marker，并合成自定义窗口 bitmap
     * @param siteName
     * @param latLng
     * @param carResId
     * @param textResColor
     * @param isHighlight
     * @return
     */
    private static MarkerOptions createIconMarkerOptions(String siteName, LatLng latLng, List<Integer> carResId,
                                                 int textResColor, boolean isHighlight){

        // Each resource id gets its own freshly inflated view, so every descriptor captures
        // exactly one car frame together with the same label.
        MarkerOptions options = new MarkerOptions();
        ArrayList<BitmapDescriptor> bitmapDescriptors = new ArrayList<>();

        for (Integer res : carResId){
            // With a null parent, the root layout params in the XML are not applied, and the view
            // is measured on its own when it is snapshotted.
            View view =  LayoutInflater.from(BusApp.get()).inflate(R.layout.car_marker_ex,null);
            AppCompatTextView textView = (AppCompatTextView) view.findViewById(R.id.android_text);
            AppCompatImageView bus = (AppCompatImageView) view.findViewById(R.id.bus);
            textView.setText(siteName);
            // getColor turns the color resource id into an ARGB value; passing a raw color here
            // would be read as a resource id.
            textView.setTextColor(BusApp.get().getResources().getColor(textResColor));

            if(!isHighlight) {
                // Normal markers drop the label's background from the layout, leaving only
                // coloured text, while highlighted ones keep it.
                textView.setBackgroundDrawable(null);
            }

            // A null or empty name uses GONE rather than INVISIBLE, so the label takes no space
            // and the icon shrinks to the car image.
            if(TextUtils.isEmpty(siteName)){
                textView.setVisibility(View.GONE);
            }
            else{
                textView.setVisibility(View.VISIBLE);
            }
            bus.setImageResource(res);
            bus.setImageResource(res);
            // fromView renders the view in its current state, so later changes to this view do not
            // affect the descriptor.
            bitmapDescriptors.add(BitmapDescriptorFactory.fromView(view));
        }

        // For any non-empty list the icons are set as a frame list, even when there is a single
        // entry.
        if(carResId.size() > 0){
            options.icons(bitmapDescriptors);
        }
        else {
            options.icon(bitmapDescriptors.get(0));
        }
        // position returns the same options object, so the caller gets options with both icons and
        // coordinates set.
        return options.position(latLng);
    }

    /**
     * 创建带文字的 bitmap
     * 注意：拉大marker 车子跟文字空间大些
     * @param resDrawable
     * @param siteName
     * @param resColor
     * @return
     */
    private static Bitmap createTextBitmap(int resDrawable, String siteName, int resColor){

        // Draws the car and text straight onto a canvas instead of using a layout, sizing the
        // bitmap from the icon and an estimated text width.
        Paint fontPain = new Paint(Paint.ANTI_ALIAS_FLAG);
        fontPain.setTextSize(DisplayUtils.sp2px(BusApp.get(), 12));
        fontPain.measureText(siteName);
        fontPain.setColor(BusApp.get().getResources().getColor(resColor));
        Paint.FontMetrics fontMetrics = fontPain.getFontMetrics();

        // 计算文字高度

        float fontTotalHeight = fontMetrics.bottom - fontMetrics.top;
        // 按字数估算文本宽
        int fontWidth = siteName.length() * DisplayUtils.sp2px(BusApp.get(),12);
        // 文字与图片的间隙
        int textIconMargin = DisplayUtils.dip2px(BusApp.get(), 9);

        // 从资源中获取图片
        Bitmap carIcon = BitmapFactory.decodeResource(BusApp.get().getResources(), resDrawable);
        // The decoded bitmap's size is in pixels after density scaling of the resource.
        int iconWidth = carIcon.getWidth();
        int iconHeight = carIcon.getHeight();

        // 决取最大宽
        int bitmapWidth = fontWidth > iconWidth ? fontWidth : iconWidth;
        // Worked numbers: with a 40 by 40 pixel icon, sp2px(12) equal to 36 and a four-character
        // name, the width is max(144, 40) = 144, and the height is 40 plus the 9dp margin in
        // pixels plus the font's top-to-bottom height.
        int bitmapHeight = iconHeight + textIconMargin + (int) fontTotalHeight;//图片的高度和文字的高度以及文字和图片的间隙
        Log.e("TEST","-----bitmapWidth="+bitmapWidth+",fontWidth="+fontWidth+"+,str len="+siteName.length()+",iconWidth="+iconWidth);
        //要返回的BitMap对象
        Bitmap icon = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(icon);

        Paint photoPaint = new Paint(); // 建立画笔
        photoPaint.setDither(true); // 获取跟清晰的图像采样
        photoPaint.setFilterBitmap(true);// 过滤一些
        // 矩形框，在这个矩陈内显示图片
        Rect src = new Rect(0, 0, carIcon.getWidth(), carIcon.getHeight());
        // The icon is centered horizontally: with the numbers above it spans x from 52 to 92 at
        // the top of the bitmap.
        Rect dst = new Rect((bitmapWidth-iconWidth)/2,0, (bitmapWidth+iconWidth)/2, iconHeight);
        canvas.drawBitmap(carIcon, src, dst, photoPaint); // 将图片画入到矩形中
        // The y value is the text baseline, so glyphs rise into the margin above it and descenders
        // fall below it.
        canvas.drawText(siteName, (bitmapWidth-fontWidth)/2, iconHeight + textIconMargin, fontPain);
        Log.e("TEST","-----width="+icon.getWidth());
        return icon;
    }

    // 创建高亮车子
    public static ArrayList<BitmapDescriptor> createHighLightBitmapDescriptor(String siteName){

        // Same nine frames as newHighLightOptions, returned as descriptors instead of
        // MarkerOptions.
        List<Integer> resList = new ArrayList<>();
        resList.add(R.drawable.icon_car_highlight0);
        resList.add(R.drawable.icon_car_highlight2);
        resList.add(R.drawable.icon_car_highlight3);
        resList.add(R.drawable.icon_car_highlight4);
        resList.add(R.drawable.icon_car_highlight5);
        resList.add(R.drawable.icon_car_highlight6);
        resList.add(R.drawable.icon_car_highlight7);
        resList.add(R.drawable.icon_car_highlight8);
        resList.add(R.drawable.icon_car_highlight9);

        // The returned list can be passed to a marker's icons setter to swap an existing marker to
        // the animated highlighted look.
        return createIconMarkerDescriptor(siteName, resList, R.color.blue_108EE9, true);
    }

    // 创建网点车位置
    private static ArrayList<BitmapDescriptor> createIconMarkerDescriptor(String siteName, List<Integer> carResId,
                                                         int textResColor, boolean isHighlight){

        // Repeats the per-frame inflate-and-snapshot loop of createIconMarkerOptions, but returns
        // the descriptors without building options.
        ArrayList<BitmapDescriptor> bitmapDescriptors = new ArrayList<>();

        for (Integer res : carResId){
            View view =  LayoutInflater.from(BusApp.get()).inflate(R.layout.car_marker_ex,null);
            AppCompatTextView textView = (AppCompatTextView) view.findViewById(R.id.android_text);
            AppCompatImageView bus = (AppCompatImageView) view.findViewById(R.id.bus);
            textView.setText(siteName);
            textView.setTextColor(BusApp.get().getResources().getColor(textResColor));

            if(!isHighlight) {
                textView.setBackgroundDrawable(null);
            }

            if(TextUtils.isEmpty(siteName)){
                textView.setVisibility(View.GONE);
            }
            else{
                textView.setVisibility(View.VISIBLE);
            }
            bus.setImageResource(res);
            bitmapDescriptors.add(BitmapDescriptorFactory.fromView(view));
        }

        return bitmapDescriptors;
    }


    public static BitmapDescriptor createNormalDescriptor(String siteName){
        List<Integer> resList = new ArrayList<>();
        resList.add(R.drawable.icon_car);
        // The list has exactly one descriptor because only one resource id goes in.
        return createIconMarkerDescriptor(siteName, resList, R.color.black_666666, false).get(0);
    }


    /**
     *
     * 用文字上方的车辆图标创建车的标记
     * @param siteName
     * @return
     */
    public static BitmapDescriptor createNormalDescriptor1(String siteName){
        // This layout puts the car above the text as the label's top compound drawable, not in a
        // separate image view.
        View view = LayoutInflater.from(BusApp.get()).inflate(R.layout.car_marker,null);
        AppCompatTextView textView = (AppCompatTextView) view.findViewById(R.id.android_text);
        textView.setText(siteName);
        textView.setTextColor(BusApp.get().getResources().getColor(R.color.black_666666));

        Drawable nav_up = BusApp.get().getResources().getDrawable(R.drawable.icon_car_base);
        /// 这一步必须要做,否则不会显示.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        // setCompoundDrawables uses the drawable's current bounds, which is why they are set to
        // its minimum size first.
        textView.setCompoundDrawables(null, nav_up, null, null);

        return BitmapDescriptorFactory.fromView(view);
    }

    /**
     * 创建当前站点车位置
     * @param siteName
     * @return
     */
    public static BitmapDescriptor createHighlightDescriptor(String siteName){
        // A single static highlight frame; the label background and visibility are left as the
        // layout defines them, so an empty name does not hide the label.
        View view =  LayoutInflater.from(BusApp.get()).inflate(R.layout.car_marker_ex,null);
        AppCompatTextView textView = (AppCompatTextView) view.findViewById(R.id.android_text);
        AppCompatImageView bus = (AppCompatImageView) view.findViewById(R.id.bus);
        textView.setText(siteName);
        textView.setTextColor(BusApp.get().getResources().getColor(R.color.blue_108EE9));
        bus.setImageResource(R.drawable.icon_car_highlight);
        return BitmapDescriptorFactory.fromView(view);
    }

    /**
     * Works like createNormalDescriptor1, except that the caller chooses the drawable shown above
     * the name.
     */
    public static BitmapDescriptor createDotStop(String siteName, int carDotRes){
        View view = LayoutInflater.from(BusApp.get()).inflate(R.layout.car_marker,null);
        AppCompatTextView textView = (AppCompatTextView) view.findViewById(R.id.android_text);
        textView.setText(siteName);
        textView.setTextColor(BusApp.get().getResources().getColor(R.color.black_666666));
        // carDotRes must be a drawable resource id; it is resolved through the application
        // resources.
        Drawable nav_up = BusApp.get().getResources().getDrawable(carDotRes);
        /// 这一步必须要做,否则不会显示.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        textView.setCompoundDrawables(null, nav_up, null, null);

        return BitmapDescriptorFactory.fromView(view);
    }
}
