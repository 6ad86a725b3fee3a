/*
 * Searches for bus-stop points of interest around a location and draws them as labelled markers on
 * the main map. startSearchSite removes the markers of the previous search, records the camera
 * zoom and starts an asynchronous AMap POI search with this object as listener. onPoiSearched then
 * passes each returned item to addEmulateData, which builds and adds its marker. The marker list
 * is static, so every instance shares and clears the same markers, while the zoom captured at
 * search time decides label and marker visibility.
 */
package com.veltevel.smartbus.utils;

import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Text;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.veltevel.smartbus.BusApp;
import com.veltevel.smartbus.Constant;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.display.main.MainUiModel;

import java.util.ArrayList;

public class MarkerUtils implements PoiSearch.OnPoiSearchListener {
    /**
     * Holds every marker drawn so far, so the next search can destroy them before new ones are
     * added.
     */
    private static ArrayList<Marker> markers = new ArrayList<>();
    private static ArrayList<Text> texts = new ArrayList<>();
    private float mCurrentLevel;

    public void startSearchSite(double latitude,double longitude){
        int size = markers.size();
        for (int index = 0;index < size;index ++){
            markers.get(index).destroy();
        }
        // This runs before the search starts, so the old markers are gone even if the new search
        // fails.
        markers.clear();

        mCurrentLevel = MainUiModel.getIns().getAMap().getCameraPosition().zoom;
        //keyWord表示搜索字符串，第二个参数表示POI搜索类型，"|"分割的多个类型
        String keyWord = "\u516c\u4ea4\u7ad9";
        String type = "\u751f\u6d3b\u670d\u52a1|\u4ea4\u901a\u8bbe\u65bd\u670d\u52a1|\u516c\u5171\u8bbe\u65bd";
        PoiSearch.Query query = new PoiSearch.Query(keyWord, type, Constant.CITY_CODE);
        query.setPageSize(10);//设置每页最多返回多少条poiitem
        query.setPageNum(1);//设置查询页码
        PoiSearch poiSearch = new PoiSearch(BusApp.get(), query);
        // With the page settings above, at most 10 stops within 800 m of the point are drawn per
        // search, even if more match.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 800));//设置周边搜索的中心点以及半径
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    public void addEmulateData(AMap aMap, LatLng latLng, String siteName){
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.setFlat(true);
        // Centres the inflated view on the stop position instead of hanging it above the point.
        markerOptions.anchor(0.5f, 0.5f);

        View view = LayoutInflater.from(BusApp.get()).inflate(R.layout.car_marker, null);
        AppCompatTextView textView = (AppCompatTextView) view.findViewById(R.id.android_text);
        textView.setText(siteName);
        // Uses the zoom from the last startSearchSite: at 14.0 the label is blanked but the marker
        // shows, at 12.5 the marker is hidden too. Called with no prior search, mCurrentLevel is
        // 0, so both apply.
        if(mCurrentLevel <= 14.2f){
            textView.setText("");
        }
        markerOptions.icon(BitmapDescriptorFactory.fromView(view));
        LatLng posiition = new LatLng(latLng.latitude, latLng.longitude);
        markerOptions.position(posiition);

        markerOptions.snippet("helllo!");
        Marker marker = aMap.addMarker(markerOptions);
        if(mCurrentLevel <= 13.0f){
            marker.setVisible(false);
        }
        markers.add(marker);
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // A failed search (any code but success) brings no result to draw.
        if (i != AMapException.CODE_AMAP_SUCCESS || poiResult == null) {
            return;
        }
        Log.e("BERT","size=" + poiResult.getPois().size());
        int size = poiResult.getPois().size();
        if(size > 0){
            for (int index = 0;index < size;index ++) {
                Log.e("BERT",String.valueOf(poiResult.getPois().get(index)) + "--distance=" + poiResult.getPois().get(index).getDistance());
                PoiItem poiItem = poiResult.getPois().get(index);
                // Each marker's label is the PoiItem's toString text, placed at the item's own
                // coordinates.
                addEmulateData(MainUiModel.getIns().getAMap(),new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude()), poiItem.toString());
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
