/*
 * A DataRequest that reads the server's response body with Gson into a ResponseBase, whose result
 * code the FavoriteManager callbacks check. Both constructors pass their arguments unchanged to
 * DataRequest.
 */
package com.veltevel.smartbus.display.usercenter.favorite;

import com.google.gson.Gson;
import com.veltevel.smartbus.net.common.ResponseBase;
import com.veltevel.smartbus.net.request.DataRequest;

import java.util.HashMap;

public class FavoriteRequest extends DataRequest<ResponseBase> {
    public FavoriteRequest(int method, String url, HashMap<String, String> params,
                           DataResponseListener<ResponseBase> listener) {
        super(method, url, params, listener);
    }

    public FavoriteRequest(String url, HashMap<String, String> params,
                           DataResponseListener<ResponseBase> listener) {
        super(url, params, listener);
    }
    @Override
    protected ResponseBase parse(String result) {
        Gson gson = new Gson();
        ResponseBase responseBase = gson.fromJson(result,
                ResponseBase.class);
        return responseBase;
    }
}
