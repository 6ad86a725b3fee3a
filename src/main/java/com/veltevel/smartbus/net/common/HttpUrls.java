/*
 * Holds every server endpoint as a constant built from one DOMAIN, so changing the host or port
 * means editing DOMAIN only. Paths are joined with File.separator, which is '/' on Android, so the
 * constants form valid URLs there. VERIFY_UPDATE already ends with '?', so its parameters are
 * appended straight after it. SUBWAY and NOTICE carry '#/' fragments and name web pages rather
 * than API calls.
 */
package com.veltevel.smartbus.net.common;

import java.io.File;

/**
 * 网络接口访问地址类
 */
public class HttpUrls {
    /**
     * Base of every constant below: scheme, host and port with no trailing slash, because each
     * path adds its own separator.
     */
    public static final String DOMAIN = "http://api.transit.example:8125";

    // 同步数据库
    public static final String DOWNLOAD_DB = DOMAIN + File.separator + "xin.db";
    /**
     * Unlike DOWNLOAD_DB, which fetches the database file itself, this is an API path under
     * bus/manage.
     */
    public static final String SYNC_DB = DOMAIN + File.separator + "bus/manage/v1/sync";

    // 获取附近站点
    public static final String NEAR_SITE = DOMAIN + File.separator + "bus/stop/v1/nearby";
    public static final String QUERY_BY_STOP_ID = DOMAIN + File.separator + "bus/stop/v1/stop";
    public static final String QUERY_BY_LINE_ID = DOMAIN + File.separator + "bus/line/v1/query";
    public static final String QUERY_REAL_TIME = DOMAIN + File.separator + "bus/live/v1/bus";

    // 用戶登录注册相关
    public static final String QUERY_USER_EXIST = DOMAIN + File.separator + "bus/user/v1/check";
    public static final String DO_LOGIN = DOMAIN + File.separator + "bus/user/v1/login";
    public static final String DO_REGISTER = DOMAIN + File.separator + "bus/user/v1/regedit";
    public static final String FORGET_PASSWORD = DOMAIN + File.separator + "bus/user/v1/forgetPassword";
    public static final String FORGET_PHONE = DOMAIN + File.separator + "bus/user/v1/forgetPhone";
    public static final String UPDATE_USER_INFO = DOMAIN + File.separator + "bus/user/v1/updateUserInfo";


    public static final String UPDATE_USER_ICON = DOMAIN + File.separator + "bus/user/v1/updateFaceIco";

    // 修改密码验证码
    public static final String VERIFY_CODE = DOMAIN + File.separator + "bus/user/v1/code";

    //线路图更新
    public static final String VERIFY_UPDATE = DOMAIN + File.separator + "manage/appVersion/lineUpdate.do?";

    //消息推送
    public static final String NOTIFICATION = DOMAIN + File.separator + "bus/remind/v1/put";

    //添加收藏
    public static final String ADDFAVORITE = DOMAIN + File.separator + "bus/favorites/v1/add";
    /**
     * Delete and update share the bus/favorites/v1 prefix with ADDFAVORITE, so moving that prefix
     * means editing all three.
     */
    public static final String DELETEFAVORITE = DOMAIN + File.separator + "bus/favorites/v1/delete";
    public static final String UPDATEFAVORITE = DOMAIN + File.separator + "bus/favorites/v1/update";

    // 轨道交通
    public static final String SUBWAY = DOMAIN + File.separator + "manage/www/index.html#/subway";

    //公告
    public static final String NOTICE = DOMAIN + File.separator + "manage/www/index.html#/lineAdjustNoticeList";

    //换乘方案
    public static final String BUSLINE_DETAIL = DOMAIN + File.separator + "bus/line/v1/transfer";
}
