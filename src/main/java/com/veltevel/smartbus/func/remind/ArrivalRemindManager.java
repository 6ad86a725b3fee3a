/*
 * Keeps one map for the whole process, from list position to a remind entry holding lineId, stopId
 * and a stopNum value taken from preferences, and mirrors it to the server. Each call to
 * remindNotification or cacelNotify posts the complete current set as one RemindRequest, so the
 * server's list is replaced rather than patched. clear and isExist only touch the local map and
 * send nothing.
 */
package com.veltevel.smartbus.func.remind;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.veltevel.smartbus.BusApp;
import com.veltevel.smartbus.Constant;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.business.sitedetail.RemindRequest;
import com.veltevel.smartbus.net.common.HttpUrls;
import com.veltevel.smartbus.net.common.NetManager;
import com.veltevel.smartbus.net.common.ResponseBase;
import com.veltevel.smartbus.net.request.DataRequest;
import com.veltevel.smartbus.utils.SharePreferenceUtils;
import com.veltevel.smartbus.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ArrivalRemindManager {
    /**
     * Keyed by list position, so adding twice at one position replaces the earlier entry instead
     * of duplicating it. Being static, the entries are shared by all callers and outlive any one
     * screen.
     */
    private static Map<Integer,JsonObject> mNotifications = new HashMap<>();

    /**
     * Sends the remind list for one list position: each request stands for the whole list, so
     * adding sends every entry held, the new one included, and cancelling resends every entry
     * still held. Cancelling a position that was never added sends an empty array.
     */
    public static void  remindNotification(final boolean cancel,String lineId,String stopId,int position){
        HashMap<String,String> map = new HashMap<>();
        JsonArray reminds = new JsonArray();
        if(!cancel){
            JsonObject jo = new JsonObject();
            jo.addProperty("lineId",lineId);
            jo.addProperty("stopId",stopId);
            // The preference value is copied into the entry when it is added, so a later change to
            // the advance setting does not alter entries already held.
            jo.addProperty("stopNum",SharePreferenceUtils.getIns().getChosenNumber("smartbus.arrival.remind.advance",R.array.advance_remind));
            mNotifications.put(position,jo);
            // HashMap iteration decides the array order, which need not match the order in which
            // positions were added.
            for(JsonObject held : mNotifications.values()){
                reminds.add(held);
            }
        }

        // Removal keys on position alone; lineId and stopId are not used when cancelling.
        if(cancel && mNotifications.containsKey(position)){
            mNotifications.remove(position);
            for(JsonObject jo : mNotifications.values()){
                reminds.add(jo);
            }
        }
        // the push goes to the alias that BusApp binds, as for the line-detail reminders
        map.put("userId",BusApp.get().getPushAlias());
        // The array travels as one JSON string field next to userId, for example
        // [{"lineId":"L1","stopId":"S3","stopNum":2}].
        map.put("reminds",reminds.toString());

        RemindRequest rq = new RemindRequest(HttpUrls.NOTIFICATION,
                map,
                new DataRequest.DataResponseListener<ResponseBase>() {
                    @Override
                    public void onSuccess(ResponseBase result) {

                        Log.e("REMIND_DEBUG", "result="+result);
                        if(result != null){
                            // A toast appears only for the success result code; a null result or
                            // any other code ends with no message.
                            if(result.getResultCode() == Constant.RESPONSE_SUCCESS){
                                if(cancel){
                                    ToastUtil.showGlobalShortToast(R.string.string_no_remind_success);
                                }else {
                                    ToastUtil.showGlobalShortToast(R.string.string_remind_success);
                                }
                            }

                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {

                    }
                });

        // The map was already changed before this task is queued, so isExist reflects the change
        // at once, before any reply arrives.
        NetManager.getIns().addTask(rq);
    }


    /**
     * Empties the local map first, then sends an empty reminds array.
     */
    public static void cacelNotify(){
        // Clearing before sending makes isExist false straight away, whatever the server later
        // answers.
        clear();
        HashMap<String,String> map = new HashMap<>();
        JsonArray reminds = new JsonArray();
        map.put("userId",BusApp.get().getPushAlias());
        map.put("reminds",reminds.toString());

        RemindRequest rq = new RemindRequest(HttpUrls.NOTIFICATION,
                map,
                new DataRequest.DataResponseListener<ResponseBase>() {
                    @Override
                    public void onSuccess(ResponseBase result) {

                        Log.e("REMIND_DEBUG", "result="+result);
                    }

                    @Override
                    public void onFail(String errorMsg) {

                    }
                });

        NetManager.getIns().addTask(rq);
    }

    public static void clear(){
        mNotifications.clear();
    }
    /**
     * True once any position has been added and not since removed or cleared.
     */
    public static boolean isExist(){
        return mNotifications.size() > 0;
    }
}
