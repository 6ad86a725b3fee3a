/*
 * Gson response model with the ResponseBase fields plus a data list of BusLineRequestEntity items;
 * the list stays null when the JSON has no data field.
 */
package com.veltevel.smartbus.business.plan;

import com.veltevel.smartbus.net.common.ResponseBase;

import java.util.List;

public class BusDetailLine extends ResponseBase {
    private List<BusLineRequestEntity> data;

    public List<BusLineRequestEntity> getData() {
        return data;
    }

    public void setData(List<BusLineRequestEntity> data) {
        this.data = data;
    }
}
