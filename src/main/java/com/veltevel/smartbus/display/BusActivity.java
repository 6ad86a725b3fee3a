/*
 * Hosts the app's main screen: it places a MainContentFragment in the content area and owns a
 * start-side navigation drawer whose header shows the logged-in user. The drawer stays locked
 * closed until open() opens it from code, and a listener releases the lock once it is open. While
 * it slides, the listener notifies the INavOp set through setNavOp. Drawer items start the
 * favorites and settings screens for a result, and onActivityResult either acts on the chosen
 * favorite or refreshes the header. Back handling asks the content fragment first, and the back
 * key needs a second press within two seconds to end the process.
 */
package com.veltevel.smartbus.display;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltevel.smartbus.BusApp;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.app.BaseActivity;
import com.veltevel.smartbus.business.login.LoginUserInfo;
import com.veltevel.smartbus.business.login.User;
import com.veltevel.smartbus.databinding.ActivityBusBinding;
import com.veltevel.smartbus.display.login.LoginDialog;
import com.veltevel.smartbus.display.main.MainContentFragment;
import com.veltevel.smartbus.display.search.model.BaseItem;
import com.veltevel.smartbus.display.search.model.LineItem;
import com.veltevel.smartbus.display.search.model.StopItem;
import com.veltevel.smartbus.display.usercenter.PersonalProfileActivity;
import com.veltevel.smartbus.display.usercenter.favorite.FavoriteActvity;
import com.veltevel.smartbus.display.usercenter.setting.SettingActivity;
import com.veltevel.smartbus.func.Plan;
import com.veltevel.smartbus.view.roundedimageview.RoundedImageView;

import java.util.Timer;
import java.util.TimerTask;

public class BusActivity extends BaseActivity<ActivityBusBinding, BusViewModel>
        implements INavOp, Ui, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Receives the drawer callbacks; it is assigned only through setNavOp, and onDrawerSlide calls
     * it without a null check.
     */
    private INavOp mOp;

    private MainContentFragment mContentFragment;
    public static final int REQUEST_FAVORITE = 1;
    public static final int REQUEST_SETTING = 2;
    /**
     * Makes onDrawerSlide call mOp.open() once per opening; it is reset in onDrawerClosed, but
     * only when mOp is set.
     */
    private boolean navOpened = false;
    private User mUser;
    private LoginDialog loginDialog;
    private RoundedImageView imageView;
    private TextView userText;
    /**
     * Static and volatile because the Timer thread started in exitBy2Click resets it to false
     * while the UI thread reads it.
     */
    private static volatile Boolean isExit = false;

    public void setNavOp(INavOp op) {
        this.mOp = op;
    }
    private DrawerLayout.DrawerListener mDrawListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            // Fires once the drawer is more than 60 percent out, for example at offset 0.61, and
            // then not again until onDrawerClosed clears navOpened.
            if (slideOffset > 0.6 && !navOpened) {
                mOp.open();
                navOpened = true;
            }
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            // Lifts the closed lock so the user can swipe the open drawer shut.
            mBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            if (mOp != null) {
                mOp.close();
                navOpened = false;
            }
            // Locks the drawer again, so a swipe cannot reopen it and only open() can.
            mBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        @Override
        public void onDrawerStateChanged(int newState) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_bus);
        mBinding.navView.setNavigationItemSelectedListener(this);
        ViewGroup.LayoutParams params = mBinding.navView.getLayoutParams();
        // Drawer width is three fifths of the screen width; on a 1080 px wide screen that is 3 *
        // 1080 / 5 = 648 px.
        params.width = 3 * getResources().getDisplayMetrics().widthPixels / 5;
        mBinding.navView.setLayoutParams(params);
        imageView = (RoundedImageView) mBinding.navView.getHeaderView(0).findViewById(R.id.head_imageview);
        userText = (TextView) mBinding.navView.getHeaderView(0).findViewById(R.id.user_name);
        // The profile screen receives mUser as filled by the last initUserInfo call, which is null
        // when nobody is signed in.
        mBinding.navView.getHeaderView(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BusActivity.this, PersonalProfileActivity.class);
                intent.putExtra("user", mUser);
                startActivity(intent);
            }
        });
        addMainFragment();
        mBinding.drawerLayout.addDrawerListener(mDrawListener);
        // locked while closed; the drawer listener releases the lock once it is opened
        mBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    private void addMainFragment() {
        mContentFragment = new MainContentFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.content, mContentFragment);
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs only when the content fragment returns true; in that case the
        // drawer callback's open() is called first.
        if (mContentFragment.onBackPressed()) {
            mOp.open();
            super.onBackPressed();
        }
    }

    @Override
    public void updateToolbar(Toolbar toolbar, boolean back, boolean showTitle ) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(back);
        getSupportActionBar().setDisplayShowTitleEnabled(showTitle);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void back() {
        onBackPressed();
    }

    @Override
    protected BusViewModel createViewModel() {
        return new BusViewModel(this);
    }

    @Override
    protected void onUiReady() {

    }

    @Override
    protected void onUiDestroy() {

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_fav) {
            Intent intent = new Intent(this, FavoriteActvity.class);
            startActivityForResult(intent, REQUEST_FAVORITE);
        } else if (id == R.id.nav_setting) {
            Intent intent = new Intent(this, SettingActivity.class);
            startActivityForResult(intent, REQUEST_SETTING);
        }
        // Returning false leaves the tapped item unmarked as selected in the NavigationView.
        return false;
    }

    @Override
    public void open() {
        // Reloads the header from the stored login info before each opening, so a login or logout
        // made elsewhere shows up.
        initUserInfo();
        mBinding.drawerLayout.openDrawer(Gravity.START);
    }

    @Override
    public void close() {
        mBinding.drawerLayout.closeDrawer(Gravity.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A favorite result carries a StopItem or LineItem under "data"; results with no data or
        // no item are ignored.
        if (REQUEST_FAVORITE == requestCode) {
            if (data != null) {
                final BaseItem baseItem = data.getParcelableExtra("data");
                if (baseItem != null) {
                    mBinding.drawerLayout.closeDrawer(Gravity.START);
                    // The action runs 500 ms later through a Handler on the calling thread, after
                    // closeDrawer has been requested.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (baseItem instanceof StopItem) {
                                StopItem stopItem = (StopItem)baseItem;
                                Plan plan = new Plan(BusActivity.this);
                                // A stop starts a Plan from the current tab toward the stop's
                                // latitude, longitude and name.
                                plan.go(mContentFragment.fromTabTag(), stopItem.getLatitude(), stopItem.getLongitude(),
                                        stopItem.getContent());
                            } else if (baseItem instanceof LineItem) {
                                // A line switches the current tab to the "e_detail" content,
                                // passing all extras of the result unchanged.
                                mContentFragment.switchContent(mContentFragment.fromTabTag(), "e_detail", data.getExtras(), false);
                            }
                        }
                    }, 500);

                }
            }
        } else if (REQUEST_SETTING == requestCode) {
            // Only a RESULT_OK from settings refreshes the header and closes the drawer; any other
            // result leaves both as they are.
            if (RESULT_OK == resultCode) {
                initUserInfo();
                mBinding.drawerLayout.closeDrawer(Gravity.START);
            }
        }
    }

    /**
     * When there is no login info, the header is cleared and shows the not-signed-in text. When
     * login info exists but holds no user, mUser becomes null and the header views keep their
     * previous content.
     */
    void initUserInfo() {
        LoginUserInfo loginUserInfo = ((BusApp)getApplication()).getUserInfo();
        if (loginUserInfo != null) {
            mUser = loginUserInfo.getData();
            if (mUser != null) {
                ImageLoader.getInstance().displayImage(mUser.getImagePath(), imageView);
                userText.setText(mUser.getUserName());
            }
        } else {
            mUser = null;
            imageView.setImageDrawable(null);
            userText.setText(R.string.string_no_sign_in);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the double-press exit only when the content fragment's
        // onBackPressed returns true; this method returns false for every key.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(mContentFragment.onBackPressed()){
                exitBy2Click();
            }
        }
        return false;
    }

    /**
     * The first press sets isExit, shows a toast and lets a Timer clear the flag after 2000 ms. A
     * second press inside that window finishes the activity and ends the process with
     * System.exit(0).
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // A new Timer is created for each first press; its task runs on the Timer's own
            // thread.
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }
}
