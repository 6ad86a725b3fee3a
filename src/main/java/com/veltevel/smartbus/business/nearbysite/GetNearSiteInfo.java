/*
 * Gson response model with the ResponseBase fields plus a data array of NStop records.
 */
package com.veltevel.smartbus.business.nearbysite;

import com.veltevel.smartbus.net.common.ResponseBase;

public class GetNearSiteInfo extends ResponseBase {
    private NStop[] data;

    public NStop[] getData() {
        return data;
    }

    public void setData(NStop[] data) {
        this.data = data;
    }
}
