/*
 * Gson response model with the ResponseBase fields plus one BusInfo under data.
 */
package com.veltevel.smartbus.business.realtime;

import com.veltevel.smartbus.net.common.ResponseBase;

public class RealData extends ResponseBase {
    private BusInfo data;

    public BusInfo getData() {
        return data;
    }

    public void setData(BusInfo data) {
        this.data = data;
    }
}
