/*
 * Response shape for a search by stop: the base response fields plus a data array of NLine
 * entries.
 */
package com.veltevel.smartbus.business.search;

import com.veltevel.smartbus.business.nearbysite.NLine;
import com.veltevel.smartbus.net.common.ResponseBase;

public class SearchByStopInfo extends ResponseBase {

    private NLine[] data;

    public NLine[] getData() {
        return data;
    }

    public void setData(NLine[] data) {
        this.data = data;
    }
}
