/*
 * Read-only pair of a line id and a boarding stop id; with no setters, both fields can be filled
 * only by reflection.
 */
package com.veltevel.smartbus.business.plan;

/**
 * 换乘查询返回的线路id和上车站id
 */
public class BusLineRequestEntity {
    private String lineId;
    private String startStopId;

    public String getLineId() {
        return lineId;
    }

    public String getStartStopId() {
        return startStopId;
    }
}
