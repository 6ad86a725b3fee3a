/*
 * Base for JSON API calls. Subclasses implement only parse, while this class builds the URL,
 * decodes the body and routes results to a DataResponseListener. Parameters always travel in the
 * query string built by getUrl, because the body is passed as null. Volley calls
 * parseNetworkResponse on a worker thread and then deliverResponse or deliverError, which forward
 * to the listener.
 */
package com.veltevel.smartbus.net.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.veltevel.smartbus.utils.JsonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 自定义网络请求
 */
public abstract class DataRequest<T> extends JsonRequest<T> {
    /**
     * Each attempt starts with a 2000 ms timeout and is retried up to 3 times. DefaultRetryPolicy
     * grows the timeout by the multiplier on each retry: 2000, 5000, 12500, then 31250 ms.
     */
    public static final int DEFAULT_IMAGE_TIMEOUT_MS = 2000;
    public static final int DEFAULT_IMAGE_MAX_RETRIES = 3;
    public static final float DEFAULT_IMAGE_BACKOFF_MULT = 1.5f;

    private DataResponseListener<T> mResponseListener;
    private HashMap<String, String> mParams;
    private String mUrl;

    public DataRequest(int method, String url, HashMap<String, String> params, DataResponseListener<T> listener) {
        // Volley's own listener and body are null, so results reach mResponseListener only through
        // the overridden deliver methods.
        super(method, url, null, null, null);
        mUrl = url;
        mParams = params;
        setRetryPolicy(new DefaultRetryPolicy(DEFAULT_IMAGE_TIMEOUT_MS, DEFAULT_IMAGE_MAX_RETRIES,
                DEFAULT_IMAGE_BACKOFF_MULT));
        mResponseListener = listener;
    }

    public DataRequest(String url, HashMap<String, String> params, DataResponseListener<T> listener){
        super(Method.GET, url, null, null, null);
        mUrl = url;
        mParams = params;
        setRetryPolicy(new DefaultRetryPolicy(DEFAULT_IMAGE_TIMEOUT_MS, DEFAULT_IMAGE_MAX_RETRIES,
                DEFAULT_IMAGE_BACKOFF_MULT));
        mResponseListener = listener;
    }

    /**
     * {@inheritDoc} JSON格式错误或编码不支持时，返回ParseError结果
     */
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> parsedResponse;
        try {
            String json = getJsonString(response);
            // A decoded body that fails JsonUtils.isBadJson becomes a ParseError, so parse only
            // sees text that passed that check.
            if (JsonUtils.isBadJson(json)) {
                parsedResponse = Response.error(new ParseError(new Throwable("json string is badjson,please check json format.")));
            } else {
                parsedResponse = Response.success(parse(json), HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (UnsupportedEncodingException e) {
            parsedResponse = Response.error(new ParseError(e));
        }
        return parsedResponse;
    }

    /**
     * 转换传输字节为JSON字符串
     *
     * @param response 网络传输数据的字节
     * @return 返回JSON字符串
     * @throws UnsupportedEncodingException
     */
    protected String getJsonString(NetworkResponse response) throws UnsupportedEncodingException {
        // Uses the charset from the Content-Type header and falls back to PROTOCOL_CHARSET when
        // none is given.
        return new String(response.data,
                HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
    }

    /**
     * 组合请求地址 如 http://xxx/xx?id=23&name=mmmm
     *
     * @param params 请求参数
     * @param url    请求地址
     * @return 返回组合好的请求地址字符串
     */
    private String combinUrl(Map<String, String> params, String url) {
        String encodedParams = null;
        // Null or empty params leave the URL untouched. For example, {id=23} turns base into
        // base?id=23&, because encodeParameters ends every pair with '&'.
        if (params != null && params.size() != 0) {
            encodedParams = encodeParameters(params, "UTF-8");
            url += "?" + encodedParams;
        }
        return url;
    }

    /**
     * 将请求参数转换为可用的字符串
     *
     * @param params        请求参数
     * @param paramsEncoding 字符编码类型 "UTF-8"
     * @return 返回装换好的字符串
     */
    private String encodeParameters(
            Map<String, String> params, String paramsEncoding) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
                encodedParams.append('&');
            }
            return encodedParams.toString();
        } catch (UnsupportedEncodingException uee) {
            // Only called with "UTF-8", which every Java platform supports, so this wrapping only
            // turns the checked exception into an unchecked one.
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

    @Override
    public String getUrl() {
        // Volley reads getUrl to open the connection, so the query string is rebuilt on each call,
        // retries included.
        return combinUrl(mParams, mUrl);
    }

    /**
     * {@inheritDoc} 最后跳回该代理线程的回调
     */
    @Override
    protected void deliverResponse(T response) {
        // Runs on the delivery thread, which is the main thread for a default Volley queue; with a
        // null listener the result is dropped.
        if (mResponseListener != null) {
            mResponseListener.onSuccess(response);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        if (mResponseListener != null) {
            // Only the message is passed on, and it can be null when the VolleyError carries none.
            mResponseListener.onFail(error.getMessage());
        }
    }

    /**
     * 解析Json数据
     *
     * @param json 需要解析的json字符串
     * @return 解析成对应的对象
     */
    protected abstract T parse(String json);

    public interface DataResponseListener<T> {
        /**
         * 请求被解释后Json的回调
         *
         * @param json 返回的请求数据
         */
        void onSuccess(T json);

        /**
         * @param msg 访问失败信息
         */
        void onFail(String msg);
    }
}
