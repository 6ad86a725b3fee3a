/*
 * Shows the last saved arrival reminder again, using the JSON that ToneManager.playNotification
 * stores in preferences.
 */
package com.veltevel.smartbus.func.push;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.veltevel.smartbus.utils.SharePreferenceUtils;
import com.veltevel.smartbus.view.WidgetAlert;

public class StationPushTipManager {

    public static void showTip(Activity context){
        String json= SharePreferenceUtils.getIns().get("smartbus.arrival.remind.data","");
        // Gson returns null for the empty default, so nothing is shown when no reminder has been
        // saved.
        StationArrivalPush arrivalPush= new Gson().fromJson(json,StationArrivalPush.class);
        if(arrivalPush!=null){
            Intent mintent =new Intent(context, WidgetAlert.class);
            mintent.putExtra("data", arrivalPush);
            mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            context.startActivity(mintent);
        }
    }
}
