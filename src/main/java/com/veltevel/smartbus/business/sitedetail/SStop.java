/*
 * Read-only stop of a line; the coordinates are doubles, so an unset position reads as 0.0, 0.0
 * rather than null.
 */
package com.veltevel.smartbus.business.sitedetail;

/**
 * 线路上的站点：i id，n 站名，w 纬度，j 经度
 */
public class SStop {
    private String i;
    private String n;
    private double w;
    private double j;

    public String getI() {
        return i;
    }

    public String getN() {
        return n;
    }

    public double getW() {
        return w;
    }

    public double getJ() {
        return j;
    }
}
