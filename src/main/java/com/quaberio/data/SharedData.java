/*
 * Gathers app-wide constants: splash colour and logo, timer intervals, broadcast action strings, a
 * developer key string and the default theme index.
 */
package com.quaberio.data;

import android.graphics.Color;

import com.quaberio.ebsfm.R;

public class SharedData {
    public static final int SPLASH_BG_COLOR = Color.parseColor("#2d2dfd");
    public static final int SPLASH_LOGO = R.drawable.logo_splash;
    /**
     * Page refresh and banner slide intervals, in milliseconds.
     */
    public static final long AUTO_UPDATE = 1000*60*5;
    /**
     * 1000*5 gives 5000 ms, which is five seconds, while AUTO_UPDATE above works out to 300000 ms,
     * which is five minutes.
     */
    public static final long AUTO_SLIDE_BANNER_TIME = 1000*5;
    public static final String STOP_ACTION = "ebs.STOP_ACTION";
    public static final String AUDIO_VOLUME_ACTION = "ebs.AUDIO_VOLUME_ACTION";
    public static final String AUDIO_STREAM_ACTION = "ebs.AUDIO_STREAM";
    public static final String METADATA_ACTION = "ebs.METADATA";
    public static final String YOUTUBE_DEVELOPER_KEY = "YOUR_YOUTUBE_DEVELOPER_KEY";
    public static final int DEFAULT_THEME = 0;
}
