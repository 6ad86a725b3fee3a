/*
 * A DataRequest whose response body Gson parses into BusDetailLine. One constructor passes an
 * explicit method code to the superclass; the other leaves the method to the superclass's shorter
 * constructor.
 */
package com.veltevel.smartbus.business.plan;

import com.google.gson.Gson;
import com.veltevel.smartbus.net.request.DataRequest;

import java.util.HashMap;

public class BusDetailLineRequest extends DataRequest<BusDetailLine> {
    public BusDetailLineRequest(int method, String url, HashMap<String, String> keyValue, DataResponseListener<BusDetailLine> listener) {
        super(method, url, keyValue, listener);
    }

    public BusDetailLineRequest(String url, HashMap<String, String> keyValue, DataResponseListener<BusDetailLine> listener) {
        super(url, keyValue, listener);
    }

    @Override
    protected BusDetailLine parse(String data) {
        Gson gson = new Gson();
        return gson.fromJson(data, BusDetailLine.class);
    }
}
