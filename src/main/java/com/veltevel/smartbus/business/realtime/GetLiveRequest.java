/*
 * A DataRequest that Gson-parses the response into RealData; RealTimeDataHelper builds one for
 * each poll, using a copy of its parameter map.
 */
package com.veltevel.smartbus.business.realtime;

import com.google.gson.Gson;
import com.veltevel.smartbus.net.request.DataRequest;

import java.util.HashMap;

public class GetLiveRequest extends DataRequest<RealData> {
    public GetLiveRequest(String url, HashMap<String, String> keyValue,
                          DataResponseListener<RealData> listener) {
        super(url, keyValue, listener);
    }

    @Override
    protected RealData parse(String data) {
        Gson gson = new Gson();
        return gson.fromJson(data, RealData.class);
    }
}
