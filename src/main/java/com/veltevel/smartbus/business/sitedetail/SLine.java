/*
 * Read-only basic facts for one line, with every value kept as a string, times and fare included;
 * with no setters, the fields are filled only by reflection.
 */
package com.veltevel.smartbus.business.sitedetail;

/**
 * 线路基本信息：es 终点站，ft 首班时间，lt 末班时间，pr 票价
 */
public class SLine {
    private String es;
    private String ft;
    private String lt;
    private String pr;

    public String getEs() {
        return es;
    }

    public String getFt() {
        return ft;
    }

    public String getLt() {
        return lt;
    }

    public String getPr() {
        return pr;
    }
}
