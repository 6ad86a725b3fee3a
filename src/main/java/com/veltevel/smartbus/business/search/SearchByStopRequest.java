/*
 * Request for a search by stop. Its parse override uses Gson to turn the raw response text into a
 * SearchByStopInfo, mapping the JSON data field onto its NLine array.
 */
package com.veltevel.smartbus.business.search;

import com.google.gson.Gson;
import com.veltevel.smartbus.net.request.DataRequest;

import java.util.HashMap;

public class SearchByStopRequest extends DataRequest<SearchByStopInfo> {
    public SearchByStopRequest(String url, HashMap<String, String> params, DataResponseListener<SearchByStopInfo> listener) {
        super(url, params, listener);
    }

    @Override
    protected SearchByStopInfo parse(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, SearchByStopInfo.class);
    }
}
