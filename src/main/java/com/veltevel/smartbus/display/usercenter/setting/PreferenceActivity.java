/*
 * Settings screen for bus arrival reminders, backed by SharePreferenceUtils keys. onCreate first
 * reads the stored values to set the switches and which rows are visible, with a default of true
 * for each switch. Only after that does it attach checked-change listeners that write every change
 * back, so the initial state does not trigger writes. Turning the master switch off hides the
 * voice, shake and advance rows and shows the tip instead. The two pickers opened from onClick
 * store the index of the chosen array entry.
 */
package com.veltevel.smartbus.display.usercenter.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.veltevel.smartbus.R;
import com.veltevel.smartbus.app.EBaseActivity;
import com.veltevel.smartbus.databinding.ActivityPreferenceBinding;
import com.veltevel.smartbus.display.usercenter.account.AccountSecurityActivity;
import com.veltevel.smartbus.utils.SharePreferenceUtils;
import com.veltevel.smartbus.view.wheelpicker.ISlideUpWheelPickerListener;
import com.veltevel.smartbus.view.wheelpicker.SlideUpWheelPicker;

import java.util.Arrays;

/**
 * 偏好设置
 */

public class PreferenceActivity extends EBaseActivity<ActivityPreferenceBinding> implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_preference);

        // The switches also get click listeners, but onClick has no case for their ids. Their
        // state is saved by the checked-change listeners set below.
        mBinding.receiveSwitch.setOnClickListener(this);
        mBinding.settingRefreshFrequency.setOnClickListener(this);
        mBinding.settingVoice.setOnClickListener(this);
        mBinding.settingShake.setOnClickListener(this);
        mBinding.settingAdvanceRemind.setOnClickListener(this);
        mBinding.tBack.setOnClickListener(this);
        // When the key has never been written the default is true, so on first use the reminders
        // show as on with their options visible.
        if (!SharePreferenceUtils.getIns().get("smartbus.arrival.remind", true)) {
            mBinding.receiveSwitch.setChecked(false);
            mBinding.settingVoice.setVisibility(View.GONE);
            mBinding.settingShake.setVisibility(View.GONE);
            mBinding.settingAdvanceRemind.setVisibility(View.GONE);
            mBinding.settingTip.setVisibility(View.VISIBLE);
        }else{
            mBinding.receiveSwitch.setChecked(true);
            mBinding.settingVoice.setVisibility(View.VISIBLE);
            mBinding.settingShake.setVisibility(View.VISIBLE);
            mBinding.settingAdvanceRemind.setVisibility(View.VISIBLE);
            mBinding.settingTip.setVisibility(View.GONE);
        }

        // Voice and shake keep their own stored values whether or not the master switch is on.
        if (!SharePreferenceUtils.getIns().get("smartbus.arrival.remind.voice", true)) {
            mBinding.settingVoice.setChecked(false);
        }else {
            mBinding.settingVoice.setChecked(true);
        }

        if (!SharePreferenceUtils.getIns().get("smartbus.arrival.remind.shake", true)) {
            mBinding.settingShake.setChecked(false);
        }else {
            mBinding.settingShake.setChecked(true);
        }

        // This is attached after the initial setChecked calls, so loading the screen does not
        // write the preference back or run this block.
        mBinding.receiveSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The value is saved at once on every toggle. The visibility below mirrors the
                // same rule used in onCreate.
                SharePreferenceUtils.getIns().set("smartbus.arrival.remind", isChecked);
                if(!isChecked){
                    mBinding.settingVoice.setVisibility(View.GONE);
                    mBinding.settingShake.setVisibility(View.GONE);
                    mBinding.settingAdvanceRemind.setVisibility(View.GONE);
                    mBinding.settingTip.setVisibility(View.VISIBLE);
                }else{
                    mBinding.settingVoice.setVisibility(View.VISIBLE);
                    mBinding.settingShake.setVisibility(View.VISIBLE);
                    mBinding.settingAdvanceRemind.setVisibility(View.VISIBLE);
                    mBinding.settingTip.setVisibility(View.GONE);
                }
            }
        });



        mBinding.settingVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The new state is written straight to the preference on each change, with no
                // other effect on this screen.
                SharePreferenceUtils.getIns().set("smartbus.arrival.remind.voice", isChecked);
            }
        });

        mBinding.settingShake.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharePreferenceUtils.getIns().set("smartbus.arrival.remind.shake", isChecked);
            }
        });


    }


    @Override
    public void onClick(View view) {

        // Views are told apart by id. Ids with no case, including the switches, fall through to
        // default and do nothing.
        switch (view.getId()) {
            case R.id.t_back:
                finish();
                break;
            case R.id.setting_refresh_frequency:

                SlideUpWheelPicker pickerDialog = new SlideUpWheelPicker(this, getString(R.string.string_refresh_frequency));
                pickerDialog.setWheelPickerData(Arrays.asList(getResources().getStringArray(R.array.refresh)));
                // The stored value is an index into R.array.refresh. With nothing saved, index 1,
                // the second entry, is preselected.
                pickerDialog.setSelectedItemPosition(SharePreferenceUtils.getIns().get("smartbus.arrival.remind.refresh", 1));
                pickerDialog.setiSlideUpWheelPickerListener(new ISlideUpWheelPickerListener() {
                    @Override
                    public void onFinished(String data, int pos) {
                        // Only the position is saved, not the text, so reordering R.array.refresh
                        // changes what a saved value means.
                        SharePreferenceUtils.getIns().set("smartbus.arrival.remind.refresh", pos);
                    }
                });
                break;

            case R.id.setting_advance_remind:

                SlideUpWheelPicker pickerremindDialog = new SlideUpWheelPicker(this, getString(R.string.string_advance_remind));
                pickerremindDialog.setWheelPickerData(Arrays.asList(getResources().getStringArray(R.array.advance_remind)));
                // The same pattern is used with R.array.advance_remind and its own key, also
                // defaulting to index 1.
                pickerremindDialog.setSelectedItemPosition(SharePreferenceUtils.getIns().get("smartbus.arrival.remind.advance", 1));
                pickerremindDialog.setiSlideUpWheelPickerListener(new ISlideUpWheelPickerListener() {
                    @Override
                    public void onFinished(String data, int pos) {
                        SharePreferenceUtils.getIns().set("smartbus.arrival.remind.advance", pos);
                    }
                });

                break;

            case R.id.account_security_tv://账户安全
                startActivity(new Intent(this, AccountSecurityActivity.class));
                break;

            default:
                break;
        }
    }

}
