/*
 * A DataRequest whose response body Gson parses into a LoginUserInfo; the URL, key-value map and
 * listener go to the superclass constructor unchanged.
 */
package com.veltevel.smartbus.business.login;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.veltevel.smartbus.net.request.DataRequest;

import java.util.HashMap;

public class LoginRequest extends DataRequest<LoginUserInfo> {

    public LoginRequest(String url, HashMap<String, String> keyValue,
                        DataResponseListener<LoginUserInfo> listener) {
        super(url, keyValue, listener);
    }

    @Override
    protected LoginUserInfo parse(String data) {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(data, LoginUserInfo.class);
    }
}
