/*
 * A MultiPartRequest whose response body Gson parses into LoginUserInfo, the same model
 * LoginRequest produces; the method code, URL and listener go straight to the superclass.
 */
package com.veltevel.smartbus.business.profile;

import com.google.gson.Gson;
import com.veltevel.smartbus.business.login.LoginUserInfo;
import com.veltevel.smartbus.net.request.MultiPartRequest;

public class ProfileRequest extends MultiPartRequest<LoginUserInfo> {
    public ProfileRequest(int method, String url, DataResponseListener<LoginUserInfo> listener) {
        super(method, url, listener);
    }

    @Override
    protected LoginUserInfo parse(String data) {
        Gson gson = new Gson();
        return gson.fromJson(data, LoginUserInfo.class);
    }
}
