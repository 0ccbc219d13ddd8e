/*
 * Stand-in for the YouTube Android Player API, which no registry serves. It plays nothing: the
 * player fragment only shows which video it holds and whether it is cued or playing.
 */
package com.google.android.youtube.player;

/**
 * Only cueVideo and loadVideo; the library's player offers many more.
 */
public interface YouTubePlayer {
    void cueVideo(String videoId);

    void loadVideo(String videoId);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult error);
    }
}
