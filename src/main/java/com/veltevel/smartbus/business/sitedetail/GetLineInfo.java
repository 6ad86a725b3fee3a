/*
 * Response carrying the base response fields plus a data array of SLineData, each holding one line
 * with its stops.
 */
package com.veltevel.smartbus.business.sitedetail;

import com.veltevel.smartbus.net.common.ResponseBase;

public class GetLineInfo extends ResponseBase {

    private SLineData[] data;

    public SLineData[] getData() {
        return data;
    }

    public void setData(SLineData[] data) {
        this.data = data;
    }

    
}
