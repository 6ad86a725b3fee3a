package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;

/**
 * Stand-in for a feedback service SDK (its service cannot be had here): the calls do nothing.
 */
public class FeedbackAPI {
    public static void init(Application application, String appKey) {
    }

    /**
     * Does nothing here; the real SDK opens its feedback screen.
     */
    public static void openFeedbackActivity() {
    }
}
