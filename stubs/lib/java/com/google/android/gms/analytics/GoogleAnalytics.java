/*
 * Stand-in for Google Analytics for Android (play-services-analytics-impl), which no registry
 * serves. It sends nothing anywhere: its Tracker only logs the hits it is given.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics sInstance;

    /**
     * Ignores context, which the library builds its instance from.
     */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
