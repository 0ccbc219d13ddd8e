/*
 * Stand-in for the YouTube Android Player API (see YouTubePlayer): the stand-in player never
 * fails to initialize, so no value is ever handed out.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    /**
     * Only value here; the library's enum has many.
     */
    INTERNAL_ERROR
}
