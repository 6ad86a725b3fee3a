/*
 * Drives GetLiveRequest the way Volley would, without a network: parseNetworkResponse turns a byte
 * body into a Response, and run() then delivers the result or the error. The listener records each
 * callback in mCalls, so each test compares one string against what the success or failure path
 * should produce.
 */
package com.veltevel.smartbus.net.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.veltevel.smartbus.business.realtime.GetLiveRequest;
import com.veltevel.smartbus.business.realtime.RealData;
import com.veltevel.smartbus.net.common.HttpUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DataRequestTest {
    /**
     * Each test runs on a new instance, so the record starts empty.
     */
    private final StringBuilder mCalls = new StringBuilder();

    private GetLiveRequest request() {
        HashMap<String, String> params = new HashMap<>();
        params.put("lineId", "10");
        return new GetLiveRequest(HttpUrls.QUERY_REAL_TIME, params, new DataRequest.DataResponseListener<RealData>() {
            @Override
            public void onSuccess(RealData json) {
                // For a reply with resultCode 1 and a first bus of order 3, this appends
                // "success:13".
                mCalls.append("success:").append(json.getResultCode()).append(json.getData().getBus()[0].getOrder());
            }

            @Override
            public void onFail(String msg) {
                mCalls.append("fail:").append(msg);
            }
        });
    }

    /** The way Volley runs a request: parse the reply on the network thread, then deliver it. */
    private void run(GetLiveRequest request, String body) {
        Response<RealData> response = request.parseNetworkResponse(new NetworkResponse(body.getBytes(StandardCharsets.UTF_8)));
        if (response.isSuccess()) {
            request.deliverResponse(response.result);
        } else {
            request.deliverError(response.error);
        }
    }

    @Test
    public void paramsGoIntoTheQueryAndJsonReachesOnSuccess() {
        GetLiveRequest request = request();
        // The request's URL is built from the params at construction, each followed by "&", so the
        // single lineId leaves a trailing "&".
        assertEquals("http://api.transit.example:8125/bus/live/v1/bus?lineId=10&", request.getUrl());
        run(request, "{\"resultCode\":1,\"data\":{\"bus\":[{\"order\":3,\"arrived\":1,\"lineId\":\"10\"}]}}");
        assertEquals("success:13", mCalls.toString());
    }

    @Test
    public void badJsonIsReportedThroughOnFail() {
        // An HTML body cannot be parsed as JSON; the failure must reach onFail with a message
        // containing "badjson".
        run(request(), "<html>502 Bad Gateway</html>");
        assertTrue(mCalls.toString(), mCalls.toString().startsWith("fail:") && mCalls.toString().contains("badjson"));
    }
}
