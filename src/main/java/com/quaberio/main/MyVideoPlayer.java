/*
 * Puts a YouTubePlayerSupportFragment into the layout's player container. When the fragment
 * reports that it is ready, it loads the video id parsed from the intent action.
 */
package com.quaberio.main;

import android.os.Bundle;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.quaberio.ebsfm.R;
import com.quaberio.tools.Utils;

/**
 * Plays the YouTube link given as the intent action, titled by the "title" extra. Back finishes
 * it, so the caller's onActivityResult resumes the stream.
 */
public class MyVideoPlayer extends BaseActionBarActivity implements YouTubePlayer.OnInitializedListener {
    private String mVideoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((TextView) findViewById(R.id.txtTitle)).setText(getIntent().getStringExtra("title"));
        // A link that matches none of the forms Utils accepts yields an empty id.
        mVideoId = Utils.getYoutubeVideoId(getIntent().getAction());

        YouTubePlayerSupportFragment playerFragment = new YouTubePlayerSupportFragment();
        playerFragment.initialize("YOUR_YOUTUBE_API_KEY", this);
        // replace rather than add, so the container holds only this player.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_youtube_player, playerFragment)
                .commit();
    }

    @Override
    public int getLayoutXML() {
        return R.layout.video_player_fragment;
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean restored) {
        // A restored player already has its video, so the video is loaded only on a first start.
        if (!restored) {
            player.loadVideo(mVideoId);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
    }
}
