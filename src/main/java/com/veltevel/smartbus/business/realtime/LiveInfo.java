/*
 * Read-only report of one running vehicle: the stop order it is at, whether it has arrived there,
 * and its line id.
 */
package com.veltevel.smartbus.business.realtime;

/**
 * 一辆在线车辆：order 所在站序号（从1开始），arrived 1 已到站 0 未到站
 */
public class LiveInfo {
    private int order;
    private int arrived;
    private String lineId;

    public int getOrder() {
        return order;
    }

    public int getArrived() {
        return arrived;
    }

    public String getLineId() {
        return lineId;
    }
}
