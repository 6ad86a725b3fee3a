package com.amap.api.services.core;

/**
 * Stand-in for the AMap search SDK's AMapException (not part of the app): a failed search with its
 * error code; CODE_AMAP_SUCCESS is the code of an answered one.
 */
public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;
    public static final String AMAP_CLIENT_INVALID_PARAMETER = "无效的参数 - IllegalArgumentException";

    private final int mErrorCode;

    public AMapException(String message, int errorCode) {
        super(message);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
