/*
 * Request for line information. Its parse override uses Gson to read the response text into a
 * GetLineInfo, filling its SLineData array from the JSON data field.
 */
package com.veltevel.smartbus.business.sitedetail;

import com.google.gson.Gson;
import com.veltevel.smartbus.net.request.DataRequest;

import java.util.HashMap;

public class GetLineInfoRequest extends DataRequest<GetLineInfo> {
    public GetLineInfoRequest(String url, HashMap<String, String> params, DataResponseListener<GetLineInfo> listener) {
        super(url, params, listener);
    }

    @Override
    protected GetLineInfo parse(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, GetLineInfo.class);
    }

}
