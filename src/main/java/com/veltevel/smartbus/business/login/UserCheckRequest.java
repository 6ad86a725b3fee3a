/*
 * A DataRequest whose response is parsed as a plain ResponseBase, so only the base response fields
 * are read.
 */
package com.veltevel.smartbus.business.login;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.veltevel.smartbus.net.common.ResponseBase;
import com.veltevel.smartbus.net.request.DataRequest;

import java.util.HashMap;

public class UserCheckRequest extends DataRequest<ResponseBase> {
    public UserCheckRequest(String url, HashMap<String, String> keyValue,
                            DataResponseListener<ResponseBase> listener) {
        super(url, keyValue, listener);
    }

    @Override
    protected ResponseBase parse(String data) {
        // Gson ignores any JSON fields that ResponseBase does not declare, so extra payload in
        // this response is dropped.
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(data, ResponseBase.class);
    }
}
