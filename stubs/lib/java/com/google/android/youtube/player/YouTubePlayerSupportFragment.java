/*
 * Stand-in for the YouTube Android Player API's player fragment (see YouTubePlayer). Once its view
 * exists it reports a successful initialization, and it shows the id of the video it holds and
 * whether that video is cued or playing, as text.
 */
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private YouTubePlayer.OnInitializedListener mListener;
    private TextView mTextView;

    private final YouTubePlayer mPlayer = new YouTubePlayer() {
        @Override
        public void cueVideo(String videoId) {
            mTextView.setText("YouTube video " + videoId + " (cued)");
        }

        @Override
        public void loadVideo(String videoId) {
            mTextView.setText("YouTube video " + videoId + " (playing)");
        }
    };

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // Ignores developerKey and never reports failure, unlike the library.
        mListener = listener;
        if (mTextView != null) {
            // wasRestored is always false here, even when the fragment comes back from saved
            // state, where the library passes true.
            mListener.onInitializationSuccess(this, mPlayer, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mTextView = new TextView(getActivity());
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setBackgroundColor(Color.BLACK);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setMinHeight(200);
        return mTextView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mListener != null) {
            mListener.onInitializationSuccess(this, mPlayer, false);
        }
    }
}
