/*
 * Plans bus routes from the user's location to a chosen destination. The first go overload reads
 * the location from the shared map and, through go2RoutePlan, opens path_plan_preview with start
 * and end points. The other go overload shows a loading dialog and fires MAX_COUNT bus searches,
 * one per query mode. onBusRouteSearched counts the answers and keeps the first path of each mode.
 * After the last answer it closes the dialog and either opens path_plain_detail with the collected
 * maps or shows a toast. The counter, maps, fromTag and endName are shared between one go call and
 * its callbacks.
 */
package com.veltevel.smartbus.func;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.veltevel.smartbus.Constant;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.display.main.MainUiModel;
import com.veltevel.smartbus.utils.ToastUtil;
import com.veltevel.smartbus.view.LoadingDialog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户选择路线
 */
public class Plan implements RouteSearch.OnRouteSearchListener{
    private static Plan plan=null;

    //search
    private static final int MAX_COUNT = 4;
    /**
     * Number of bus callbacks received since the last go call; compared with MAX_COUNT.
     */
    private int number = 0;
    private RouteSearch mRouteSearch ;
    /**
     * Keyed by query mode; holds the first path of each mode that returned any.
     */
    private Map<Integer, BusPath> mBusData;
    private Map<Integer, BusRouteResult> mBusRouteMap;
    private String fromTag;
    private String endName;


    private LoadingDialog mLoadingDialog = null;
    private Context context;


    public Plan(Context context){
        this.context = context;
        mLoadingDialog = new LoadingDialog(context);
    }

    /**
     *
     * @param fromTag fragment.
     * @param endLat 用户输入的marker的纬度
     * @param endLon 用户输入的marker的经度
     * @param endName 用户输入的marker的用户名称
     */
    public void go(String fromTag, double endLat,double endLon,String endName){
        AMap aMap = MainUiModel.getIns().getAMap();
        Location location = aMap.getMyLocation();
        // Without a location the user only gets a toast, and no screen switch happens.
        if (location != null) {
            LatLonPoint start = new LatLonPoint(location.getLatitude(),location.getLongitude());
            LatLonPoint end = new LatLonPoint(endLat,endLon);

            go2RoutePlan(fromTag,start,end,endName);
        } else {
            ToastUtil.showLongToast(context, R.string.no_location);
        }
    }


    public void go2RoutePlan(String fromTag,LatLonPoint start, LatLonPoint end, String endName){
        Bundle data = new Bundle();
        PoiItem startPoint = new PoiItem("", start, "我的位置", "");
        PoiItem endPoint = new PoiItem("", end, endName, "");
        data.putParcelable("start", startPoint);
        data.putParcelable("end", endPoint);
        // The points go under the keys start and end in the Bundle handed to path_plan_preview.
        MainUiModel.getIns().switchContent(fromTag, "path_plan_preview",data,false);
    }


    public void go(String fromTag,LatLonPoint start, LatLonPoint end, String endName) {
        mLoadingDialog.show();

        // The reset lets the counter reach MAX_COUNT again. Callbacks still pending from an
        // earlier call use this same listener and count toward the new total.
        number = 0;
        this.fromTag = fromTag;
        this.endName = endName;

        mBusData = new HashMap<Integer, BusPath>();
        mBusRouteMap = new HashMap<Integer, BusRouteResult>();
        mRouteSearch = new RouteSearch(context);
        mRouteSearch.setRouteSearchListener(this);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);


        // Modes 0 to 3 are sent with the same points and city, so the four searches differ only in
        // mode.
        for (int i = 0; i < MAX_COUNT; ++i) {
            final RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(
                    fromAndTo, i, Constant.CITY_CODE, 0);// 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市区号，第四个参数表示是否计算夜班车，0表示不计算
            mRouteSearch.calculateBusRouteAsyn(query);//异步路径规划公交模式查询
        }
    }


    /**
     * 路线计算回调
     *
     * @param busRouteResult
     * @param errorCode
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {
        // Every callback counts, including those without paths or, on an error, without a result,
        // so the dialog closes after exactly MAX_COUNT answers.
        ++number;
        //对每一种搜索测试一下，将方案添加到地图上进行绘制
        final List<BusPath> busPath = busRouteResult == null ? null : busRouteResult.getPaths();
        // A null result or empty path list stores nothing, so that mode is missing from both maps.
        if (busPath != null && busPath.size() > 0) {
            //默认显示第一个方案
            BusPath specialBusPath = busPath.get(0);
            mBusData.put(busRouteResult.getBusQuery().getMode(), specialBusPath);
            mBusRouteMap.put(busRouteResult.getBusQuery().getMode(), busRouteResult);
        }

        // Reached on the fourth callback, whichever mode answered last.
        if (number == MAX_COUNT) {
            //隐藏计算路线的进度框
            mLoadingDialog.dismiss();
            //路线规划完成

            if(mBusData.size() > 0) {
                Bundle data = new Bundle();

                // This is the result from the callback that arrived fourth, which may belong to
                // any mode or be null.
                data.putParcelable("busRouteResult", busRouteResult);
                data.putString("endName", endName);
                data.putSerializable("busData", (Serializable) mBusData);
                data.putSerializable("busRouteResultMap", (Serializable) mBusRouteMap);

                MainUiModel.getIns().switchContent(fromTag, "path_plain_detail",data,false);


            }else{
                ToastUtil.showLongToast(context, R.string.too_short);
            }
        }
    }

    /**
     * Only bus searches are started, so the other route callbacks do nothing.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }
}
