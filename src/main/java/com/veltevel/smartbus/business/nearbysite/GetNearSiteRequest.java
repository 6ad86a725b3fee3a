/*
 * A DataRequest whose response body Gson parses into GetNearSiteInfo; the URL, key-value map and
 * listener go to the superclass unchanged.
 */
package com.veltevel.smartbus.business.nearbysite;

import com.google.gson.Gson;
import com.veltevel.smartbus.net.request.DataRequest;

import java.util.HashMap;

public class GetNearSiteRequest extends DataRequest<GetNearSiteInfo> {
    public GetNearSiteRequest(String url, HashMap<String, String> keyValue,
                              DataResponseListener<GetNearSiteInfo> listener) {
        super(url, keyValue, listener);
    }

    @Override
    protected GetNearSiteInfo parse(String data) {
        Gson gson = new Gson();
        return gson.fromJson(data, GetNearSiteInfo.class);
    }
}
