/*
 * Data holder for an arrival reminder push, filled by Gson from the payload JSON by matching field
 * names. It implements Serializable so ToneManager and StationPushTipManager can pass it as an
 * Intent extra. For that extra to serialize, every StationArrivalBean in settingInfo must be
 * serializable as well.
 */
package com.veltevel.smartbus.func.push;

import java.io.Serializable;
import java.util.List;

/**
 * 站点到达提醒
 * {"stopName":"", 到达站点名称
 "distanceStops":"2", 距离站点数
 "direction":"", 方向
 "currentLineName":"", 当前线路名称
 "settingInfo":[
     {"stopId":"1","lineId":"1"},
 {"stopId":"2","lineId":"2"}
 ], 设置信息
 "pushType":"", 推送类型
 "currentStopId", 当前站点id
 "currentLineId"] 当前线路id
 */
public class StationArrivalPush implements Serializable{
    private String stopName;
    /**
     * Kept as a string and joined directly into the notification text, so a JSON number or text
     * such as "2" both show as given.
     */
    private String distanceStops;
    private String direction;
    private String currentLineName;
    /**
     * Per the class comment, each entry pairs a stop id with a line id.
     */
    private List<StationArrivalBean> settingInfo;
    private String pushType;
    private String currentStopId;
    private String currentLineId;

    public String getCurrentLineName() {
        return currentLineName;
    }

    public void setCurrentLineName(String currentLineName) {
        this.currentLineName = currentLineName;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getDistanceStops() {
        return distanceStops;
    }

    public void setDistanceStops(String distanceStops) {
        this.distanceStops = distanceStops;
    }

    public String getStopName() {
        return stopName;
    }

    public void setStopName(String stopName) {
        this.stopName = stopName;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getCurrentStopId() {
        return currentStopId;
    }

    public void setCurrentStopId(String currentStopId) {
        this.currentStopId = currentStopId;
    }

    public String getCurrentLineId() {
        return currentLineId;
    }

    public void setCurrentLineId(String currentLineId) {
        this.currentLineId = currentLineId;
    }

    public List<StationArrivalBean> getSettingInfo() {
        return settingInfo;
    }

    public void setSettingInfo(List<StationArrivalBean> settingInfo) {
        this.settingInfo = settingInfo;
    }
}
