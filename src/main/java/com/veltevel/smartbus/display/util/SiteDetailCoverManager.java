/*
 * Keeps one list of stops in three forms and draws them on the shared map from MainUiModel.
 * updateStops stores the list as given plus a copy that keeps only stops whose getJ() and getW()
 * are both non-zero. updateLatLngs builds LatLng points with the same filter, so both must get the
 * same list for index i to mean the same stop in mLatLngs and mValidStops. findIndex turns a
 * position in the unfiltered list into a position in the filtered lists. drawPolyLine and
 * addMarkers use that position to split the route into a part before and a part after the selected
 * stop.
 */
package com.veltevel.smartbus.display.util;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.veltevel.smartbus.BusApp;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.business.sitedetail.SStop;
import com.veltevel.smartbus.display.main.MainUiModel;
import com.veltevel.smartbus.display.map.BusMarker;
import com.veltevel.smartbus.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SiteDetailCoverManager {

    private List<LatLng> mLatLngs; //划线点
    private List<SStop> mOriStops; //原始集合
    private List<SStop> mValidStops; //有效的站点（删除oriStop中经纬度为0的数据）

    public SiteDetailCoverManager(){
        mLatLngs = new ArrayList<>();
        mOriStops = new ArrayList<>();
        mValidStops = new ArrayList<>();
    }



    /**
     * 更新划线点
     * @param sStops
     */
    public void updateLatLngs(List<SStop> sStops){
        mLatLngs.clear();
        mLatLngs.addAll(getValidLanLngs(sStops));
    }

    /**
     * 获得有效的划线点
     * 有一些数据经度和纬度为0，画线时，需过滤掉此数据
     *
     * @param sStops
     * @return
     */
    public List<LatLng> getValidLanLngs(List<SStop> sStops) {
        List<LatLng> latLngs = new ArrayList<>();
        for (SStop sStop : sStops) {
            // A stop is dropped if either value is zero; getW() fills the LatLng latitude slot and
            // getJ() the longitude slot.
            if (sStop.getJ() != 0 && sStop.getW() != 0) {
                LatLng tLatng = new LatLng(sStop.getW(), sStop.getJ());
                latLngs.add(tLatng);
            }
        }
        return latLngs;
    }

    /**
     * 更新站点数据
     * @param sStops
     */
    public void updateStops(List<SStop> sStops){
        // Both lists are cleared first, so each call replaces any earlier data instead of
        // appending.
        mOriStops.clear();
        mValidStops.clear();
        mOriStops.addAll(sStops);
        mValidStops.addAll(getValidStops(sStops));
    }

    /**
     * 获得有效站点
     *
     * @param sStops
     * @return
     */
    private List<SStop> getValidStops(List<SStop> sStops) {
        List<SStop> validStopList = new ArrayList<>();
        for (SStop tStop : sStops) {
            if (tStop.getJ() != 0 && tStop.getW() != 0) {
                validStopList.add(tStop);
            }
        }
        return validStopList;
    }

    /**
     * 画线，以及点掉准备
     * @param selectPos
     */
    public void drawPolyLine(int selectPos) {
        //画线，同时准备点掉
        PolylineOptions options = new PolylineOptions();
        options.width(DisplayUtils.dip2px(BusApp.get(), 32));
        List<BitmapDescriptor> texTuresList = new ArrayList<>();
        texTuresList.add(BitmapDescriptorFactory.fromResource(R.drawable.pass_car_line));
        texTuresList.add(BitmapDescriptorFactory.fromResource(R.drawable.car_line));

        // The selected stop's position among the filtered points; -1 (nothing selected or not
        // found) is treated as 0 on the next lines.
        int tSelectPos = findIndex(selectPos);
        List<Integer> textIndexList = new ArrayList<>();
        int size = mLatLngs.size();
        int pos = tSelectPos == -1 ? 0 : tSelectPos;
        // Builds size - 1 texture indices, one per segment, where 0 picks pass_car_line and 1
        // picks car_line. The line runs over reversed points, so segment r joins original points
        // size-1-r and size-2-r. Example: size 5 and pos 2 give selectedIndex 3 and indices
        // [1,1,0,0], so points 4 back to 2 use car_line and points 2 back to 0 use pass_car_line.
        // With pos 0, every segment uses car_line.
        int selectedIndex = size - pos;
        for (int j = 0; j < selectedIndex - 1; j++) {
            textIndexList.add(1);
        }
        for (int k = selectedIndex; k < size; k++) {
            textIndexList.add(0);
        }
        List<LatLng> rLatlngs = new ArrayList<>();
        rLatlngs.addAll(mLatLngs);
        Collections.reverse(rLatlngs);
        options.addAll(rLatlngs);
        options.setCustomTextureList(texTuresList);
        options.setCustomTextureIndex(textIndexList);
        MainUiModel.getIns().getAMap().addPolyline(options);
    }

    /**
     * 添加点
     *
     * @param selectPos
     */
    public void addMarkers(int selectPos) {
        // Unlike findIndex, -1 is not handled here; selectPos must be a valid index into the
        // unfiltered list.
        SStop selectedStop = mOriStops.get(selectPos);
        double selectedLat = selectedStop.getW();
        double selectedLnt = selectedStop.getJ();
        int templateLinesize = mLatLngs.size();

        boolean verboseMarker;
        // Names are hidden at zoom 14.2 or below: a true verboseMarker makes the dot label an
        // empty string.
        if (MainUiModel.getIns().getAMap().getCameraPosition().zoom <= 14.2f) {
            //太小则不显示名字了
            verboseMarker = true;
        } else {
            verboseMarker = false;
        }


        int samePos = findIndex(selectPos);

        for (int index = 0; index < templateLinesize; index++) {
            // The first and last filtered points get start and end icons at any zoom, highlighted
            // only when they are the selected position.
            if (index == 0) {
                if (samePos == index) {
                    createStartEndPoint(mLatLngs.get(index), R.drawable.icon_start_highlight);
                } else {
                    createStartEndPoint(mLatLngs.get(index), R.drawable.icon_start);
                }
            } else if (index == templateLinesize - 1) {
                if (samePos == index) {
                    createStartEndPoint(mLatLngs.get(index), R.drawable.icon_end_highlight);
                } else {
                    createStartEndPoint(mLatLngs.get(index), R.drawable.icon_end);
                }
            } else {
                MarkerOptions options = new MarkerOptions();
                SStop tSStop = mValidStops.get(index);
                BitmapDescriptor bitmapDescriptor;
                // Highlighting compares coordinates with the selected stop, not indices, so
                // another stop at exactly the same place is highlighted too.
                if (tSStop.getW() == selectedLat && tSStop.getJ() == selectedLnt) {
                    //高亮点
                    bitmapDescriptor = BusMarker.createHighlightDescriptor(tSStop.getN());
                    options.anchor(0.5f, 0.5f);
                } else {
                    // At zoom 13 or below, middle stops that are not selected are skipped, leaving
                    // only the ends and the selected stop.
                    if (MainUiModel.getIns().getAMap().getCameraPosition().zoom <= 13) {
                        //比较小的不点
                        continue;
                    }
                    bitmapDescriptor = BusMarker.createDotStop(verboseMarker ? "" : tSStop.getN(),
                            getDot(samePos, index));
                    options.anchor(0.5f, 0.39f);
                }
                options.position(new LatLng(tSStop.getW(),
                        tSStop.getJ()));
                options.icon(bitmapDescriptor);
                MainUiModel.getIns().getAMap().addMarker(options);
            }
        }
    }

    /**
     * 找到selectPos对应站点在过滤后的有效站点列表中的位置，找不到返回-1
     *
     * @param selectPos
     * @return
     */
    public int findIndex(int selectPos) {
        // Matches by exact coordinate equality and returns the first hit, so stops sharing
        // coordinates resolve to the earliest one. A selected stop with a zero value was filtered
        // out and cannot match.
        if (selectPos == -1) return -1;
        SStop selectedStop = mOriStops.get(selectPos);
        double lat = selectedStop.getW();
        double lnt = selectedStop.getJ();
        int templateSize = mLatLngs.size();
        for (int index = 0; index < templateSize; index++) {
            SStop templateStop = mValidStops.get(index);
            if (templateStop.getW() == lat && templateStop.getJ() == lnt) {
                return index;
            }
        }
        return -1;
    }

    /**
     * 清除地图点
     */
    public void clear(){
        // Clears the whole shared map, so overlays that other code added to it are removed as
        // well.
        MainUiModel.getIns().getAMap().clear(true);
    }



    //创建始末点图标
    private Marker createStartEndPoint(LatLng latLng, int icon) {
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromResource(icon));
        options.position(latLng);
        options.anchor(0.5f, 0.5f);
        return MainUiModel.getIns().getAMap().addMarker(options);
    }

    /**
     * 获得点点
     *
     * @param selectedPos 选择的位置
     * @param j           循环的位置
     * @return
     */
    private int getDot(int selectedPos, int j) {
        // Example: selectedPos 3 gives car_dot for positions 1 to 3 and passed_car_dot from 4 on;
        // with selectedPos -1, every dot is car_dot.
        if (selectedPos == -1 || selectedPos >= j) {
            return R.drawable.car_dot;
        }
        return R.drawable.passed_car_dot;
    }





}
