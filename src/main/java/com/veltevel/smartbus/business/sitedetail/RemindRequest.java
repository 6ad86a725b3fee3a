/*
 * Request whose parse override reads the response text with Gson into a plain ResponseBase, so
 * only the base response fields are kept and any other JSON fields are dropped.
 */
package com.veltevel.smartbus.business.sitedetail;

import com.google.gson.Gson;
import com.veltevel.smartbus.net.common.ResponseBase;
import com.veltevel.smartbus.net.request.DataRequest;

import java.util.HashMap;

public class RemindRequest extends DataRequest<ResponseBase> {

    public RemindRequest(String url, HashMap<String, String> params, DataResponseListener<ResponseBase> listener) {
        super(url, params, listener);
    }

    @Override
    protected ResponseBase parse(String response) {
        return new Gson().fromJson(response, ResponseBase.class);
    }
}
