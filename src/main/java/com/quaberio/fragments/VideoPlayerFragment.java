/*
 * Shows a video's title and embeds a YouTube player fragment that cues the video. The VideoData
 * comes from the arguments bundle built by getFragment. onCreateView pulls the video id out of the
 * youtube field and places the player in the child container fragment_youtube_player. When player
 * initialisation succeeds, onInitializationSuccess cues that id.
 */
package com.quaberio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.quaberio.data.VideoData;
import com.quaberio.ebsfm.R;
import com.quaberio.main.BaseFragment;
import com.quaberio.tools.Utils;

public class VideoPlayerFragment extends BaseFragment implements YouTubePlayer.OnInitializedListener {
	VideoData mVideoData;
	YouTubePlayerSupportFragment mYouTubePlayerSupportFragment;
	private String mVideoId;

	/**
	 * The VideoData is stored under "data" for onCreate to read, so it comes back when the
	 * fragment is recreated.
	 */
	public static VideoPlayerFragment getFragment(VideoData data) {
		VideoPlayerFragment fragment = new VideoPlayerFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        fragment.setArguments(args);
        
        return fragment;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

    	if (getArguments() != null) {
    		mVideoData = (VideoData) getArguments().getSerializable("data");            
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup)inflater.inflate(R.layout.video_player_fragment, container, false);
		
		TextView txtTitle = (TextView)rootView.findViewById(R.id.txtTitle);
		txtTitle.setText(mVideoData.title);
	
		// The id is extracted before initialize is called, because the success callback reads
		// mVideoId.
		mVideoId = Utils.getYoutubeVideoId(mVideoData.youtube);
		mYouTubePlayerSupportFragment = new YouTubePlayerSupportFragment();
		mYouTubePlayerSupportFragment.initialize("YOUR_YOUTUBE_API_KEY", this);

		// Committed through the child manager, since the target container is in this fragment's
		// own layout.
		FragmentManager fmanager = getChildFragmentManager();
    	FragmentTransaction fragmentTransaction = fmanager.beginTransaction();
        
        // There is no back-stack entry here, so back never removes the player on its own.
        fragmentTransaction.replace(R.id.fragment_youtube_player, mYouTubePlayerSupportFragment);
        fragmentTransaction.commit();

		return rootView;
	}

	@Override
	public void onResetMyTheme() {
		super.onResetMyTheme();
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void onOptionsItemSelected(MenuItem menu, int itemId) {
	}

	@Override
	public void onReloadData() {
	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider,
			YouTubeInitializationResult result) {
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player,
			boolean isRecovered) {
        // cueVideo loads the video without starting playback. When the player is restored with
        // isRecovered true, it is not cued again.
        if (!isRecovered)
            player.cueVideo(mVideoId);			
	}

	public void stopPlayer() {
	}
}
