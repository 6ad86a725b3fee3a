/*
 * Sets up the app once per process when the platform creates it. It stores itself in a static
 * field reachable through get(), then reads the process name to decide what to start. In the
 * push-service process it only logs. In any other process it opens the database, starts analytics,
 * SMS, push, screen metrics, fragment management, the city bus data load, feedback and the image
 * loader, and sets up favorites only when a saved user exists. The logged-in user is kept as JSON
 * in the shared preferences: getUserInfo parses it and caches it in a static field, and exitLogin
 * clears both.
 */
package com.veltevel.smartbus;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.baidu.mobstat.StatService;
import com.google.gson.GsonBuilder;
import com.igexin.sdk.PushManager;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.analytics.MobclickAgent;
import com.veltevel.smartbus.business.login.LoginUserInfo;
import com.veltevel.smartbus.db.BusDbHelper;
import com.veltevel.smartbus.db.DbManager;
import com.veltevel.smartbus.display.usercenter.favorite.FavoriteManager;
import com.veltevel.smartbus.func.SmsManager;
import com.veltevel.smartbus.func.XFragmentManager;
import com.veltevel.smartbus.func.push.DemoIntentService;
import com.veltevel.smartbus.func.push.DemoPushService;
import com.veltevel.smartbus.net.BusDbLoader;
import com.veltevel.smartbus.utils.DisplayUtils;
import com.veltevel.smartbus.utils.SharePreferenceUtils;
import com.veltevel.smartbus.utils.system.RuntimeCheck;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.UUID;

public class BusApp extends Application {
    private static BusApp mApp;
    private static LoginUserInfo LOGIN_USER_INFO;

    /**
     * Work is split by process: when RuntimeCheck marks this as the push-service process, none of
     * the app-wide setup in the else branch runs there.
     */
    private void init() {
        RuntimeCheck.init(getCurProcessName());
        if (RuntimeCheck.sIsPushService) {
            Log.e("BERT","init push service!!!");
        } else {
            // 初始化数据库
            initDB();
            initUmeng();
            SmsManager.init();
            initPush();
            // 获取屏幕宽高
            DisplayUtils.initScreenPx(this);
            // 初始化fragment管理
            XFragmentManager.init();
            // bus数据库
            BusDbLoader.startLoadCityDb();
            FeedbackAPI.init(this, Constant.BAICHUAN_KEY);
            // 初始化imageloader
            initImageLoader();
            // Favorites are set up only when a stored user record exists; the getUserInfo call
            // also fills LOGIN_USER_INFO as a side effect.
            if (getUserInfo() != null) {
                FavoriteManager.init();
            }
            StatService.start(this);
            // 开启调试模式
            StatService.setDebugOn(true);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // mApp is set before init() so that code run during init, such as initPush's call to
        // get(), finds this instance instead of null.
        mApp = this;
        init();
    }

    /**
     * Registers the push SDK and the intent service that receives its messages, then binds the
     * alias from getPushAlias.
     */
    private void initPush() {
        // 注册SDK
        PushManager.getInstance().initialize(this, DemoPushService.class);
        // 注册接收服务
        PushManager.getInstance().registerPushIntentService(this, DemoIntentService.class);
        // 绑定别名
        PushManager.getInstance().bindAlias(get(), getPushAlias());
    }

    private void initUmeng() {
        MobclickAgent.enableEncrypt(true);
        MobclickAgent.setDebugMode(true);
    }

    private void initDB() {
        DbManager.getIns().init(new BusDbHelper(this));
    }

    public static BusApp get() {
        return mApp;
    }

    /**
     * This install's push alias, made once at random and kept in the preferences, so that a push is
     * bound to one phone. The reminder requests send it as their userId.
     */
    public String getPushAlias() {
        String alias = SharePreferenceUtils.getIns().get("smartbus.push.alias", "");
        // When nothing is stored, a random UUID is created and saved, so every later call returns
        // the same alias until the preferences are cleared.
        if (TextUtils.isEmpty(alias)) {
            alias = UUID.randomUUID().toString();
            SharePreferenceUtils.getIns().set("smartbus.push.alias", alias);
        }
        return alias;
    }

    /**
     * Reads the first line of /proc/self/cmdline and falls back to the ApplicationInfo process
     * name when the file is missing, unreadable or yields an empty line; read errors are printed,
     * not thrown.
     */
    public String getCurProcessName() {
        String procName = null;
        BufferedReader reader = null;
        try {
            File file = new File("/proc/self/cmdline");
            if (file.exists() && !file.isDirectory()) {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                procName = reader.readLine();
                if (!TextUtils.isEmpty(procName)) {
                    // trim() also drops trailing NUL characters, since it removes any char up to
                    // U+0020 at either end.
                    procName = procName.trim();
                } else {
                    procName = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The reader is closed in finally, so it is released even when readLine throws.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }

        if (procName == null) {
            procName = getApplicationInfo().processName;
        }
        return procName;
    }

    /**
     * Display options include a 300 ms fade-in. The ImageLoader singleton is configured only when
     * not yet inited, so a second call keeps the first configuration. Memory cache is capped at 2
     * * 1024 * 1024 = 2,097,152 bytes, and the disk cache has no size limit.
     */
    public void initImageLoader() {
        DisplayImageOptions.Builder builder;
        builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.imageScaleType(ImageScaleType.EXACTLY);
        builder.displayer(new FadeInBitmapDisplayer(300));

        builder.build();
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration.Builder builder2 = new ImageLoaderConfiguration.Builder(
                    this);
            builder2.memoryCacheSize(2 * 1024 * 1024);

            // If the cache directory cannot be resolved, the exception is printed and the loader
            // is still inited, just without this disk cache setting.
            try {
                File file = StorageUtils.getCacheDirectory(this);
                builder2.diskCache(new UnlimitedDiskCache(file));
            } catch (Exception e) {
                e.printStackTrace();
            }
            ImageLoader.getInstance().init(builder2.build());
        }
    }

    /**
     * Parses the stored JSON on every call instead of reusing LOGIN_USER_INFO, updating that
     * static each time; an absent or empty value returns null and leaves the static untouched.
     */
    public LoginUserInfo getUserInfo() {
        String info = SharePreferenceUtils.getIns().get(Constant.DATA_USER_INFO,
                null);
        if (!TextUtils.isEmpty(info)) {
            LOGIN_USER_INFO = new GsonBuilder().create().fromJson(
                    info, LoginUserInfo.class);
            return LOGIN_USER_INFO;
        }
        return null;
    }

    /**
     * Stores an empty string rather than removing the key; getUserInfo treats an empty value as
     * logged out through TextUtils.isEmpty.
     */
    public void exitLogin() {
        LOGIN_USER_INFO = null;
        SharePreferenceUtils.getIns().set(Constant.DATA_USER_INFO, "");
    }
}
