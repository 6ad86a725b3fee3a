/*
 * Serializable favorite record with the server-side fields (ids, city, query count and last query
 * time, type, mark, name, coordinates, extra) plus three booleans flagging pending add, delete or
 * update. It also carries a local-only adapter row type that is excluded from serialization. Each
 * member is a plain getter or setter with no checks.
 */
package com.veltevel.smartbus.display.usercenter.favorite;

import java.io.Serializable;

/**
 * 收藏：type 0 线路 1 站点 2 地址；mark 0 普通 1 家 2 公司；uid 线路或站点的id
 */
public class FavoriteEntity implements Serializable {
    private String favoriteId;
    private String cityCode;
    private String userId;
    /**
     * Stored as given. Nothing in this class increments it.
     */
    private int queryTimes;
    /**
     * Kept as a String, so no date format is enforced here.
     */
    private String lastQueryTime;
    private int type;
    private int mark;
    private String name;
    private String uid;
    private double latitude;
    private double longitude;
    private String extra;
    /**
     * These three flags are set and read only through their accessors. Nothing here keeps them
     * mutually exclusive.
     */
    private boolean shouldAdd;
    private boolean shouldDelete;
    private boolean shouldUpdate;
    // 列表行类型：0 分组标题，1 收藏项；只在本地使用
    private transient int adapterItemType = 1;

    public String getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getQueryTimes() {
        return queryTimes;
    }

    public void setQueryTimes(int queryTimes) {
        this.queryTimes = queryTimes;
    }

    public String getLastQueryTime() {
        return lastQueryTime;
    }

    public void setLastQueryTime(String lastQueryTime) {
        this.lastQueryTime = lastQueryTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean isShouldAdd() {
        return shouldAdd;
    }

    public void setShouldAdd(boolean shouldAdd) {
        this.shouldAdd = shouldAdd;
    }

    public boolean isShouldDelete() {
        return shouldDelete;
    }

    public void setShouldDelete(boolean shouldDelete) {
        this.shouldDelete = shouldDelete;
    }

    public boolean isShouldUpdate() {
        return shouldUpdate;
    }

    public void setShouldUpdate(boolean shouldUpdate) {
        this.shouldUpdate = shouldUpdate;
    }

    public int getAdapterItemType() {
        return adapterItemType;
    }

    public void setAdapterItemType(int adapterItemType) {
        this.adapterItemType = adapterItemType;
    }
}
