/*
 * Shows a read-only profile for the User passed in the "user" extra and opens an edit screen to
 * change it. onCreate reads that user, wires the back and right toolbar buttons, then setInfo
 * fills the bound layout. The right button passes the same user to PersonalProfileEditActivity
 * through startActivityForResult. onActivityResult takes the user from the returned intent and
 * calls setInfo again, so the page refreshes after a save.
 */
package com.veltevel.smartbus.display.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.app.EBaseActivity;
import com.veltevel.smartbus.business.login.User;
import com.veltevel.smartbus.databinding.ActivityPersonalprofileBinding;

public class PersonalProfileActivity extends EBaseActivity<ActivityPersonalprofileBinding> implements View.OnClickListener {

    private User user;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_personalprofile);
        user = (User) getIntent().getSerializableExtra("user");
        mBinding.tBack.setOnClickListener(this);
        mBinding.tRight.setOnClickListener(this);
        setInfo();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.t_back:
                finish();
                break;
            case R.id.t_right:
                Intent intent = new Intent(this, PersonalProfileEditActivity.class);
                intent.putExtra("user", this.user);
                startActivityForResult(intent, 0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Any non-null result intent replaces user, whatever the request or result code; the
            // edit screen attaches one only after a successful save, so backing out leaves the old
            // user in place.
            user = (User) data.getSerializableExtra("user");
            setInfo();
        }
    }

    void setInfo() {
        // Binding happens before the null check, so the layout is bound even when no user was
        // passed.
        mBinding.setUser(user);

        if (user != null) {
            mBinding.setUser(user);
            ImageLoader.getInstance().displayImage(user.getImagePath(), mBinding.profileImage);

            // Sex 1 picks the male background and the ♂ prefix; every other value, 0 included,
            // falls to the female style. For example, sex 1 and age 25 give "♂25" followed by the
            // age suffix string.
            if (user.getSex() == 1) {
                mBinding.userInfo.setBackgroundResource(R.drawable.profile_sex_male_bg);
                mBinding.userInfo.setText("♂" + user.getAge() + getString(R.string.string_age_append));
            } else {
                mBinding.userInfo.setBackgroundResource(R.drawable.profile_sex_female_bg);
                mBinding.userInfo.setText("♀" + user.getAge() + getString(R.string.string_age_append));
            }
        }
    }
}
