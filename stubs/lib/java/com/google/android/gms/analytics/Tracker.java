/*
 * Stand-in for Google Analytics' Tracker (see GoogleAnalytics): logs each hit and sends nothing.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private static final String TAG = "Tracker";
    private final String mTrackingId;
    private String mScreenName;

    Tracker(String trackingId) {
        mTrackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i(TAG, "not sent (stand-in): tracker=" + mTrackingId + ", screen=" + mScreenName + ", hit=" + hit);
    }
}
