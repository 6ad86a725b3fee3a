/*
 * Shared constants for the app. They cover the city code, the map and feedback keys and the
 * stop/line database file name. They also give the image folder on external storage, response and
 * verify codes, and preference keys for user data and arrival reminders. Page codes XB-001 to
 * XB-019 are included as well.
 */
package com.veltevel.smartbus;

import android.annotation.SuppressLint;
import android.os.Environment;

@SuppressLint("NewApi")
public class Constant {
    private static final String TAG = "Constant";

    public static final String CITY_CODE = "027";
    public static final String AMAP_PATH_PLAN_KEY = "YOUR_AMAP_KEY";
    // busstopline db
    public static final String BUSSTOP_LINE_DB = "bs.db";
    // sd 图片存储路径
    public static final String SD_PATH_IMAGE = Environment
            .getExternalStorageDirectory() + "/busapp/";

    // ///net response
    public static int RESPONSE_SUCCESS = 1, RESPONSE_ERROR = 0;
    /**
     * Verify results use 10 and 11, apart from the 1 and 0 response codes, so the two sets never
     * share a value.
     */
    public static int VERIFY_SUCCESS = 10, VERIFY_FAIL = 11;

    /**
     * The string passed to the constructor is not stored, so PATHPLAN carries only its name and
     * ordinal.
     */
    public enum SEARCHTYPE {
        PATHPLAN("0");

        private SEARCHTYPE(String type) {
        }
    }

    /*
     * 用户相关
	 */
    public static final String DATA_USER_INFO = "data_user_info";
    /**
     * These keys share the data_user_info prefix with DATA_USER_INFO, which holds the whole user
     * as JSON that BusApp.getUserInfo parses and exitLogin empties.
     */
    public static final String DATA_USER_ID = "data_user_info_id";
    public static final String DATA_USER_PASS = "data_user_info_password";
    public static final String DATA_USER_HOME = "data_user_info_home";
    public static final String DATA_USER_COMPANY = "data_user_info_company";

    /**
     * App key handed to FeedbackAPI.init in BusApp.
     */
    public static final String BAICHUAN_KEY = "YOUR_BAICHUAN_APP_KEY";
    /**
     * 用户中心修改绑定手机号码标志
     */
    public static final String MODIFY_PHONE_MONTH = "modify_phone_month";

    /**
     * 到站提醒总开关
     */
    public static final String ARRIVAL_REMIND = "smartbus.arrival.remind";
    /**
     * 到站提醒是否开启震动
     */
    public static final String ARRIVAL_REMIND_SHAKE = "smartbus.arrival.remind.shake";
    /**
     * 到站提醒是否开启声音
     */
    public static final String ARRIVAL_REMIND_VOICE = "smartbus.arrival.remind.voice";
    /**
     * 到站提醒的信息
     */
    public static final String ARRIVAL_REMIND_DATA = "smartbus.arrival.remind.data";

    /**
     * 欢迎页面
     */
    public static final String XB_001 = "XB-001";
    /**
     * 公交主界面
     */
    public static final String XB_002 = "XB-002";
    /**
     * 公交站搜索界面（String）
     */
    public static final String XB_003 = "XB-003";
    /**
     * 公交路线搜索界面（String）
     */
    public static final String XB_004 = "XB-004";
    /**
     * 地铁路线查询界面
     */
    public static final String XB_005 = "XB-005";
    /**
     * XB_006, XB_008, XB_011, XB_017 and XB_018 have no description; each code's value is its
     * constant name with the underscore turned into a hyphen.
     */
    public static final String XB_006 = "XB-006";
    /**
     * 设置
     */
    public static final String XB_007 = "XB-007";
    public static final String XB_008 = "XB-008";
    /**
     * (由公交站到公交路线界面)（String）
     * <p/>
     * 公交路线搜索结果界面--线路查询（String）
     */
    public static final String XB_009 = "XB-009";
    /**
     * 公交路线搜索结果界面--站点查询（String）
     */
    public static final String XB_010 = "XB-010";
    public static final String XB_011 = "XB-011";
    /**
     * 历史搜索界面
     */
    public static final String XB_012 = "XB-012";
    /**
     * 路径规划界面
     */
    public static final String XB_013 = "XB-013";
    /**
     * 公交站点界面（String）
     */
    public static final String XB_014 = "XB-014";
    /**
     * 路径规划界面(回家)
     */
    public static final String XB_015 = "XB-015";
    /**
     * 路径规划界面（回公司）
     */
    public static final String XB_016 = "XB-016";
    public static final String XB_017 = "XB-017";
    public static final String XB_018 = "XB-018";
    /**
     * 公交路线搜索结果界面（String）(由历史线路到地图)
     */
    public static final String XB_019 = "XB-019";

}
