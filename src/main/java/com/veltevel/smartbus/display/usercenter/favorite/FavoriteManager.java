/*
 * Sends favourites that have pending local changes to the server and settles their local state
 * only after the server confirms. Each method queries FavoriteDb for records flagged as pending
 * add, update or delete. It posts them as one JSON list along with the stored user id, password
 * and city code, and on a success result code it clears the flag or deletes the row. init starts
 * all three in the order add, update, delete. Each call only queues a request, so the responses
 * can arrive in any order. A failure or a non-success result leaves the records flagged, so a
 * later call sends them again.
 */
package com.veltevel.smartbus.display.usercenter.favorite;

import com.android.volley.Request;
import com.google.gson.GsonBuilder;
import com.veltevel.smartbus.Constant;
import com.veltevel.smartbus.db.FavoriteDb;
import com.veltevel.smartbus.net.common.HttpUrls;
import com.veltevel.smartbus.net.common.NetManager;
import com.veltevel.smartbus.net.common.ResponseBase;
import com.veltevel.smartbus.net.request.DataRequest;
import com.veltevel.smartbus.utils.SharePreferenceUtils;

import java.util.HashMap;
import java.util.List;

public class FavoriteManager {

    /**
     * All three calls return right after queuing their request and do not wait for one another.
     */
    public static void init() {
        addFavorite();
        updateFavorite();
        deleteFavorite();
    }

    public static void addFavorite() {

        // A null or empty result sends nothing, so calling this with no pending adds costs no
        // network request.
        final List<FavoriteEntity> list = FavoriteDb.queryWithType("shouldAdd");
        if (list == null || list.size() == 0) {
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", SharePreferenceUtils.getIns().getUserID());
        param.put("password", SharePreferenceUtils.getIns().getUserPassWord());
        param.put("cityCode", Constant.CITY_CODE);
        // The whole list is sent as one JSON array string under a single form field.
        param.put("favorites", new GsonBuilder().create().toJson(list));

        FavoriteRequest favoriteRequest = new FavoriteRequest(Request.Method.POST, HttpUrls.ADDFAVORITE, param, new DataRequest.DataResponseListener<ResponseBase>() {
            @Override
            public void onSuccess(ResponseBase result) {
                // A missing body or any other result code keeps shouldAdd set, so the same records
                // are sent again on the next call.
                if (result == null || result.getResultCode() != Constant.RESPONSE_SUCCESS) {
                    return;
                }

                // This loops over the same list that was sent, so records added locally while the
                // request was pending stay flagged for a later call.
                for (FavoriteEntity fav : list) {
                    fav.setShouldAdd(false);
                    FavoriteDb.updateFavorite(fav);
                }
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
        // The request runs asynchronously, and the local records stay unchanged until onSuccess
        // runs.
        NetManager.getIns().addTask(favoriteRequest);
    }

    public static void deleteFavorite() {

        // Records marked for deletion are kept locally until the server confirms, so they can be
        // resent.
        final List<FavoriteEntity> list = FavoriteDb.queryWithType("shouldDelete");
        if (list == null || list.size() == 0) {
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", SharePreferenceUtils.getIns().getUserID());
        param.put("password", SharePreferenceUtils.getIns().getUserPassWord());
        param.put("cityCode", Constant.CITY_CODE);
        param.put("favorites", new GsonBuilder().create().toJson(list));

        FavoriteRequest favoriteRequest = new FavoriteRequest(Request.Method.POST, HttpUrls.DELETEFAVORITE, param, new DataRequest.DataResponseListener<ResponseBase>() {
            @Override
            public void onSuccess(ResponseBase result) {
                if (result == null || result.getResultCode() != Constant.RESPONSE_SUCCESS) {
                    return;
                }

                for (FavoriteEntity fav : list) {
                    // Rows are removed by favoriteId only after a success result. On failure they
                    // stay flagged for the next call.
                    FavoriteDb.deleteFavorite(fav.getFavoriteId());
                }

            }

            @Override
            public void onFail(String errorMsg) {

            }
        });

        NetManager.getIns().addTask(favoriteRequest);
    }

    public static void updateFavorite() {


        // The same rule applies here as for adds: an empty or null query sends no request.
        final List<FavoriteEntity> list = FavoriteDb.queryWithType("shouldUpdate");
        if (list == null || list.size() == 0) {
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", SharePreferenceUtils.getIns().getUserID());
        param.put("password", SharePreferenceUtils.getIns().getUserPassWord());
        param.put("cityCode", Constant.CITY_CODE);
        param.put("favorites", new GsonBuilder().create().toJson(list));

        FavoriteRequest favoriteRequest = new FavoriteRequest(Request.Method.POST, HttpUrls.UPDATEFAVORITE, param, new DataRequest.DataResponseListener<ResponseBase>() {
            @Override
            public void onSuccess(ResponseBase result) {
                if (result == null || result.getResultCode() != Constant.RESPONSE_SUCCESS) {
                    return;
                }

                for (FavoriteEntity fav : list) {
                    // Clearing shouldUpdate and writing the record back stops it from being resent
                    // on the next call.
                    fav.setShouldUpdate(false);
                    FavoriteDb.updateFavorite(fav);
                }
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });

        NetManager.getIns().addTask(favoriteRequest);
    }


}
