/*
 * Edits the User passed in the "user" extra and uploads it as a multipart POST. onCreate shows the
 * current photo, sex and age, and installs a PhotoChooseListener; its onPhotoFinished shows the
 * chosen picture and keeps the file in mIconFile. The sex and age pickers write straight into
 * user. The save button runs verifyInfo and then updateUserInfo. On success, the update callback
 * caches the response, returns the server's user as the activity result and finishes.
 */
package com.veltevel.smartbus.display.usercenter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Request;
import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltevel.smartbus.Constant;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.app.EBaseActivity;
import com.veltevel.smartbus.business.login.LoginUserInfo;
import com.veltevel.smartbus.business.login.User;
import com.veltevel.smartbus.business.profile.ProfileRequest;
import com.veltevel.smartbus.databinding.ActivityEditPersonalProfileBinding;
import com.veltevel.smartbus.display.usercenter.setting.PhotoChooseListener;
import com.veltevel.smartbus.net.common.HttpUrls;
import com.veltevel.smartbus.net.common.NetManager;
import com.veltevel.smartbus.net.request.MultiPartRequest;
import com.veltevel.smartbus.utils.SharePreferenceUtils;
import com.veltevel.smartbus.utils.ToastUtil;
import com.veltevel.smartbus.view.dialog.BackTipDialog;
import com.veltevel.smartbus.view.wheelpicker.ISlideUpWheelPickerListener;
import com.veltevel.smartbus.view.wheelpicker.SlideUpWheelPicker;

import java.io.File;
import java.util.Arrays;

public class PersonalProfileEditActivity extends EBaseActivity<ActivityEditPersonalProfileBinding> implements View.OnClickListener {
    /**
     * Created in onCreate; onActivityResult forwards every result to it, so it must exist before
     * any result arrives.
     */
    private PhotoChooseListener photoListener = null;
    private User user = null;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_edit_personal_profile);
        photoListener = new PhotoChooseListener(this) {
            @Override
            public void onPhotoFinished(Drawable d, File icon) {
                mBinding.profileImage.setImageDrawable(d);
                // updateUserInfo reads this file to attach the image part; until a photo is chosen
                // it stays null and no image is sent.
                mIconFile = icon;
            }
        };
        user = (User) getIntent().getSerializableExtra("user");

        // The saved image path is shown first; picking a new photo later replaces it through
        // onPhotoFinished.
        if(user != null) {
            ImageLoader.getInstance().displayImage(user.getImagePath (), mBinding.profileImage);
        }

        mBinding.profileImage.setOnClickListener(photoListener);
        mBinding.tBack.setOnClickListener(this);
        mBinding.tRight.setOnClickListener(this);
        mBinding.sexLinearlayout.setOnClickListener(this);
        mBinding.ageLinearlayout.setOnClickListener(this);

        // Sex 1 shows the male label and any other value the female label, matching the picker
        // below, which stores 1 for male and 2 otherwise.
        if (user.getSex() == 1) {
            mBinding.sex.setText(getString(R.string.string_male));
        } else {
            mBinding.sex.setText(getString(R.string.string_female));
        }

        // Age 0 counts as unset: the age text stays empty, so verifyInfo blocks saving until an
        // age is picked.
        if (user.getAge() != 0) {
            mBinding.age.setText(user.getAge() + getString(R.string.string_age_append));
        }

        mBinding.setUser(user);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The photo listener receives results for every request code before the base class does;
        // it is the only consumer of returned data here.
        photoListener.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.t_back:
                // Only the dialog's back callback finishes the activity; setCancelable(false)
                // stops a back press or an outside tap from dismissing the dialog.
                BackTipDialog backTipDialog = new BackTipDialog(this, R.style.LoginDialog);
                backTipDialog.setCancelable(false);

                backTipDialog.setBackListener(new BackTipDialog.BackListener() {
                    @Override
                    public void back() {
                        finish();
                    }
                });
                break;
            case R.id.t_right:
                // Nothing is sent unless every required field passes; verifyInfo has already shown
                // a toast for the first field that failed.
                if (verifyInfo()) {
                    updateUserInfo();
                }
                break;
            case R.id.sex_linearlayout:
                SlideUpWheelPicker sexPicker = new SlideUpWheelPicker(this, getString(R.string.sex));
                sexPicker.setWheelPickerData(Arrays.asList(getResources().getStringArray(R.array.sex)));
                sexPicker.setiSlideUpWheelPickerListener(new ISlideUpWheelPickerListener() {
                    @Override
                    public void onFinished(String data, int pos) {
                        mBinding.sex.setText(data);
                        // Only an exact match with the male string stores 1; any other label
                        // stores 2.
                        if (data.equals(getString(R.string.string_male))) {
                            user.setSex(1);
                        } else {
                            user.setSex(2);
                        }
                    }
                });
                break;
            case R.id.age_linearlayout:
                SlideUpWheelPicker agePicker = new SlideUpWheelPicker(this, getString(R.string.age));
                agePicker.setWheelPickerData(Arrays.asList(getResources().getStringArray(R.array.age)));
                agePicker.setiSlideUpWheelPickerListener(new ISlideUpWheelPickerListener() {
                    @Override
                    public void onFinished(String data, int pos) {
                        mBinding.age.setText(data);
                        // The age comes from the first two characters of the picked label, so each
                        // label must start with two digits; "25" plus a suffix gives 25, while a
                        // one-digit label makes Integer.valueOf throw NumberFormatException.
                        user.setAge(Integer.valueOf(data.substring(0, 2)));
                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * Checks run in a fixed order and stop at the first failure. Name, industry, company and job
     * are read from user. Sex and age are checked through their displayed text, because the int
     * fields on user cannot be empty.
     */
    boolean verifyInfo() {
        if (TextUtils.isEmpty(user.getUserName())) {
            ToastUtil.showLongToast(this, R.string.string_no_nickname);
            return false;
        }

        if (TextUtils.isEmpty(mBinding.sex.getText().toString())) {
            ToastUtil.showLongToast(this, R.string.string_no_sex);
            return false;
        }

        if (TextUtils.isEmpty(mBinding.age.getText().toString())) {
            ToastUtil.showLongToast(this, R.string.string_no_age);
            return false;
        }

        if (TextUtils.isEmpty(user.getIndustry())) {
            ToastUtil.showLongToast(this, R.string.string_no_industry);
            return false;
        }

        if (TextUtils.isEmpty(user.getCompany())) {
            ToastUtil.showLongToast(this, R.string.string_no_company);
            return false;
        }

        if (TextUtils.isEmpty(user.getJob())) {
            ToastUtil.showLongToast(this, R.string.string_no_job);
            return false;
        }

        return true;
    }

    /**
     * Stays null until a photo is chosen; a later choice replaces the earlier file.
     */
    private File mIconFile = null;
    void updateUserInfo() {
        // Both callbacks dismiss this dialog, so it closes on success, on a rejected result code
        // and on network failure alike.
        mLoadingDialog.show();
        ProfileRequest multiPartRequest = new ProfileRequest(Request.Method.POST, HttpUrls.UPDATE_USER_INFO,
                new MultiPartRequest.DataResponseListener<LoginUserInfo>() {
                    @Override
                    public void onSuccess(LoginUserInfo data) {
                        mLoadingDialog.dismiss();
                        // The response user is read before the result code is checked, but it is
                        // used only in the success branch.
                        User user = data.getData();
                        if (Constant.RESPONSE_SUCCESS == data.getResultCode()) {
                            ToastUtil.showLongToast(PersonalProfileEditActivity.this, R.string.string_profile_success);
                            // Overwrites the JSON stored under "data_user_info" with the whole
                            // response, not just the user.
                            SharePreferenceUtils.getIns().set("data_user_info", new GsonBuilder().create().toJson(data));
                            Intent intent = new Intent();
                            // The server's copy of the user is returned, not the locally edited
                            // one, so PersonalProfileActivity shows what was actually saved.
                            intent.putExtra("user", user);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            ToastUtil.showLongToast(PersonalProfileEditActivity.this, R.string.string_profile_fail);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        mLoadingDialog.dismiss();
                        ToastUtil.showLongToast(PersonalProfileEditActivity.this, R.string.string_profile_fail);
                    }
                });

        // The image part is added only when a new photo was picked this session.
        if(mIconFile != null) {
            multiPartRequest.addFile("image", mIconFile.getPath());
        }

        // Int fields are sent as decimal strings; for example, sex 1 becomes "1" and age 25
        // becomes "25".
        String age = String.valueOf(user.getAge());
        String name = user.getUserName();
        String job = user.getJob();
        String industry = user.getIndustry();
        String company = user.getCompany();
        String sex = String.valueOf(user.getSex());
        String phone = user.getPhone();
        // The password is not entered on this screen; it is read from preferences and sent with
        // the profile fields.
        String passwrod = SharePreferenceUtils.getIns().get("data_user_info_password", "");

        // add text param
        multiPartRequest.addStringParam("age", age);
        multiPartRequest.addStringParam("userName", name);
        multiPartRequest.addStringParam("job", job);
        multiPartRequest.addStringParam("industry", industry);
        multiPartRequest.addStringParam("company", company);
        multiPartRequest.addStringParam("sex", sex);
        multiPartRequest.addStringParam("phone", phone);
        multiPartRequest.addStringParam("password", passwrod);
        // The request is only queued here, and the method returns at once; its callbacks run when
        // the response or failure arrives.
        NetManager.getIns().addTask(multiPartRequest);
    }
}
