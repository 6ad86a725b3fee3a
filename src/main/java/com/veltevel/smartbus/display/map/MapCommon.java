/*
 * Wraps an AMap instance so it can centre on the device's position. It keeps retrying in onResume
 * until one attempt succeeds. A static helper clears the map held by MainUiModel.
 */
package com.veltevel.smartbus.display.map;

import android.content.Context;
import android.location.Location;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.veltevel.smartbus.display.main.MainUiModel;

/**
 * 地图公共操作：定位到我的位置、清除覆盖物
 */
public class MapCommon {
    /**
     * 定位后的缩放级别，站点名称在14.2以上才显示
     */
    private static final float LOCATE_ZOOM = 16;
    private AMap mAMap;
    /**
     * Becomes true only after a location was found, so onResume stops retrying after one
     * successful locate.
     */
    private boolean mLocated;

    public void init(AMap aMap, Context context) {
        mAMap = aMap;
        // locate dereferences mAMap, so init must come before onResume or locate.
        locate();
    }

    public void onResume() {
        // 启动时还没有位置（如刚授予定位权限），回到前台再定位一次
        if (!mLocated) {
            locate();
        }
    }

    public void onPause() {
    }

    public void destroy() {
        // After this, locate and onResume throw a NullPointerException until init is called again.
        mAMap = null;
    }

    /**
     * 地图移到我的位置，没有位置时不动
     */
    public void locate() {
        Location location = mAMap.getMyLocation();
        if (location != null) {
            mLocated = true;
            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), LOCATE_ZOOM));
        }
    }

    /**
     * 清除共享地图上的标记和路线，保留我的位置
     */
    public static void clear() {
        AMap aMap = MainUiModel.getIns().getAMap();
        if (aMap != null) {
            aMap.clear(true);
        }
    }
}
