/*
 * An activity that shows a bus arrival reminder, even over the lock screen, from the
 * StationArrivalPush passed as the "data" extra. Both buttons clear the stored reminder preference
 * and close the activity.
 */
package com.veltevel.smartbus.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.WindowManager;

import com.veltevel.smartbus.R;
import com.veltevel.smartbus.func.push.StationArrivalPush;
import com.veltevel.smartbus.utils.SharePreferenceUtils;

public class WidgetAlert extends Activity implements View.OnClickListener{
    private AppCompatTextView title, content;
    private StationArrivalPush arrivalPush;
    private AppCompatImageButton cacel;
    private AppCompatButton confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the window show over the lock screen, dismiss a keyguard that is not
        // secure, wake the screen and keep it on while showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.push_dialog);

        arrivalPush = (StationArrivalPush) getIntent().getSerializableExtra("data");
        title = (AppCompatTextView) findViewById(R.id.title);
        content = (AppCompatTextView) findViewById(R.id.content);
        cacel = (AppCompatImageButton) findViewById(R.id.back_cacel);
        confirm = (AppCompatButton) findViewById(R.id.back_bottom_confirm);

        cacel.setOnClickListener(this);
        confirm.setOnClickListener(this);
        // Without the extra, both texts keep whatever the layout defines. The title names the line
        // and its direction. The content says how many stops remain before the named stop and asks
        // the rider to get ready to board.
        if (arrivalPush != null) {
            title.setText(arrivalPush.getCurrentLineName() + "-往" + arrivalPush.getDirection() + "方向");
            content.setText("还有" + arrivalPush.getDistanceStops() + "站到达" + arrivalPush.getStopName() + "，请提前做好上车准备");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_cacel:
                exit();
                break;
            case R.id.back_bottom_confirm:
                exit();
                break;
        }
    }

    void exit(){
        // Writing an empty string clears the saved reminder data before the activity finishes.
        SharePreferenceUtils.getIns().set("smartbus.arrival.remind.data", "");
        finish();
    }
}
