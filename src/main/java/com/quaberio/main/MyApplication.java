/*
 * Keeps app-wide state in static fields, which the list adapters read to mark the playing item. It
 * lazily builds a single analytics tracker, and setEqualizer swaps the shared equalizer for each
 * new audio session.
 */
package com.quaberio.main;

import android.app.Application;
import android.media.audiofx.Equalizer;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.quaberio.data.ChartData;
import com.quaberio.data.MySharedPref;
import com.quaberio.data.NetcastData;

/**
 * Holds what the screens share: the chart or netcast item now playing, the equalizer on the
 * service's player, and the analytics tracker.
 */
public class MyApplication extends Application {
    public static ChartData mCurrPlayChartData;
    public static NetcastData mCurrPlayNetcastData;
    public static Equalizer mEqualizer;

    private Tracker mTracker;

    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            // Created on first use and reused afterwards. The synchronized method keeps two
            // threads from creating two trackers.
            mTracker = GoogleAnalytics.getInstance(this).newTracker("YOUR_TRACKING_ID");
        }
        return mTracker;
    }

    /**
     * Attaches a new, enabled equalizer to the session and applies the band levels saved by
     * AudioFxActivity. The previous equalizer is released.
     */
    public void setEqualizer(int audioSessionId) {
        if (mEqualizer != null) {
            // Releasing frees the old audio effect before a new one takes its place in the static
            // field.
            mEqualizer.release();
        }
        // Priority 0 is the normal effect priority.
        mEqualizer = new Equalizer(0, audioSessionId);
        mEqualizer.setEnabled(true);

        MySharedPref pref = new MySharedPref(this);
        // Band indices are shorts because Equalizer takes short band numbers. Every band the
        // device reports gets its stored level.
        for (short i = 0; i < mEqualizer.getNumberOfBands(); i++) {
            mEqualizer.setBandLevel(i, pref.getBandLevel(i));
        }
    }
}
