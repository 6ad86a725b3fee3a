/*
 * Serializable holder for a stop id and a line id, with no accessors.
 */
package com.veltevel.smartbus.func.push;

import java.io.Serializable;

/**
 * 到站提醒的设置项
 */
public class StationArrivalBean implements Serializable {
    private String stopId;
    private String lineId;
}
