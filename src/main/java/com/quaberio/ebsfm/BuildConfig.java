package com.quaberio.ebsfm;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quaberio.ebsfm";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ebs";
  public static final int VERSION_CODE = 36;
  public static final String VERSION_NAME = "2.2";
  public static final boolean SPLASH_BG = true;
  public static final String SPLASH_BG_COLOR = "#2d2dfd";
  public static final int DEFAULT_THEME = 0;
  public static final String STOP_ACTION = "ebs.STOP_ACTION";
  public static final String AUDIO_STREAM_ACTION = "ebs.AUDIO_STREAM";
  public static final String AUDIO_VOLUME_ACTION = "ebs.AUDIO_VOLUME_ACTION";
  public static final String METADATA_ACTION = "ebs.METADATA";
}
