/*
 * Callbacks for playing chart music or a video, stopping music, and reporting a refreshed player.
 */
package com.quaberio.main;

import com.quaberio.data.ChartData;
import com.quaberio.data.VideoData;

public interface MediaPlayerInterface {
    public void onPlayMusic(ChartData data);

    public void onStopMusic();

    public void onMediaPlayerRefreshed();

    public void onPlayVideo(VideoData data);
}
