/*
 * Shows two lists in one list view, photo galleries and videos, and switches between them with two
 * tab buttons. Picking a video stops the main activity's playback and opens MyVideoPlayer for a
 * result; when that returns, streaming resumes. Picking a gallery puts a PhotoGridFragment into
 * the child container flDetails, hides the list, and the back handling later pops it. Each tab
 * switch binds that tab's adapter and starts a loader thread, whose callback replaces the list
 * contents on the UI thread. onReloadData first fills both lists from cached preferences for the
 * current theme, then replays the current tab.
 */
package com.quaberio.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quaberio.data.PhotoData;
import com.quaberio.data.VideoData;
import com.quaberio.ebsfm.R;
import com.quaberio.listadapter.PhotoVideoListAdapter;
import com.quaberio.listadapter.VideoListAdapter;
import com.quaberio.main.BaseActionBarActivity;
import com.quaberio.main.BaseFragment;
import com.quaberio.main.MainActivity;
import com.quaberio.main.MyVideoPlayer;
import com.quaberio.theme.ThemeManager;
import com.quaberio.thread.GetGalleryThread;
import com.quaberio.thread.GetVideoThread;

import java.util.ArrayList;

public class PhotoVideoFragment extends BaseFragment implements GetGalleryThread.GetGalleryThreadInterface,GetVideoThread.GetVideoThreadInterface {
	private final String TAG = PhotoVideoFragment.class.getSimpleName();
	LinearLayout llMainContainer;
	FrameLayout flDetails;
	ListView lvListView;
	/**
	 * The photo adapter is built over this same list instance, so the callbacks change it in place
	 * with clear and addAll. Assigning a new list would leave the adapter showing the old one.
	 */
	ArrayList<PhotoData> mPhotoList = new ArrayList<PhotoData>();
	PhotoVideoListAdapter mPhotoAdapter;
	Button btnPhoto;
	Button btnVideo;
	LinearLayout llPhoto;
	LinearLayout llVideo;
	PhotoGridFragment mPhotoGridFragment;
	VideoPlayerFragment mVideoPlayerFragment;
	/**
	 * Holds the active tab. The item-click handler and the tab listener both find the active tab
	 * by comparing this reference with btnPhoto and btnVideo.
	 */
	Button mCurrTab;

	ArrayList<VideoData> mVideoList = new ArrayList<VideoData>();
	VideoListAdapter mVideoAdapter;

	/**
	 * Matched in onActivityResult to recognise the return from the video player.
	 */
	final int REQUEST_VIDEO_PLAYER = 131;
	boolean mIsStartedVideo = false;
	    
	public void setUserVisibleHint(boolean isVisibleToUser) {
	    super.setUserVisibleHint(isVisibleToUser);
	}
	
	@Override
	public void onOptionsItemSelected(MenuItem menu, int itemId) {
	}	

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup)inflater.inflate(R.layout.photo_video_fragment, container, false);
		
		llMainContainer = (LinearLayout)rootView.findViewById(R.id.llMainContainer);		
		flDetails = (FrameLayout)rootView.findViewById(R.id.flDetails);

		lvListView = (ListView)rootView.findViewById(R.id.lvListView);
		lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
            	// The position is valid for whichever list this branch reads, because the tab
            	// listener swaps the list view's adapter together with mCurrTab.
            	if (mCurrTab == btnVideo) {
            		((MainActivity)getActivity()).doStop();
                	VideoData vd = mVideoList.get(position);
					Intent i = new Intent(getActivity(), MyVideoPlayer.class);
					mIsStartedVideo = true;
					// The video's youtube value travels as the intent action, and the title
					// travels as an extra.
					i.setAction(vd.youtube);
					i.putExtra("title", vd.title);
					PhotoVideoFragment.this.startActivityForResult(i, REQUEST_VIDEO_PLAYER);

            	} else {
	            	PhotoData photoData = mPhotoList.get(position);	
	            	mPhotoGridFragment = PhotoGridFragment.getFragment(photoData);
	
	            	FragmentManager fmanager = getChildFragmentManager();
	            	FragmentTransaction fragmentTransaction = fmanager.beginTransaction();
	                
	                // The replace is added to the back stack, so a single popBackStack in
	                // onBackPressed removes the grid again.
	                fragmentTransaction.replace(R.id.flDetails, mPhotoGridFragment);
	                fragmentTransaction.addToBackStack(null);
	                fragmentTransaction.commit();
	
	                // INVISIBLE hides the list but keeps its layout space. onBackPressed sets it
	                // back to VISIBLE.
	                llMainContainer.setVisibility(View.INVISIBLE);
            	}
            }
        });

		mPhotoAdapter = new PhotoVideoListAdapter(this.getActivity(), mPhotoList);
		
		mVideoAdapter = new VideoListAdapter(this.getActivity(), mVideoList);
		
		llPhoto = (LinearLayout)rootView.findViewById(R.id.llPhoto);
        btnPhoto = (Button)rootView .findViewById(R.id.btnPhoto);
        btnPhoto.setOnClickListener(mTabClickListener);
        
        llVideo = (LinearLayout)rootView.findViewById(R.id.llVideo);
        btnVideo = (Button)rootView .findViewById(R.id.btnVideo);
        btnVideo.setOnClickListener(mTabClickListener);
        
        // This only records the starting tab. The highlighting and the first load in
        // mTabClickListener happen on its next call, for example from onReloadData.
        mCurrTab = btnPhoto;
        
		onResetMyTheme();
		return rootView;
	}
	
	public void onResume() {
		super.onResume();
	}
	
	public void onResetMyTheme() {
		super.onResetMyTheme();
	}

	/**
	 * Returns true when the back press was handled here. An open grid first gets to handle back
	 * itself, and it is popped only when its own onBackPressed returns false. With no child open,
	 * false is returned so the caller handles back.
	 */
	public boolean onBackPressed() {
        
        if (mPhotoGridFragment != null) {
	        if (!mPhotoGridFragment.onBackPressed()) {
	        	getChildFragmentManager().popBackStack();
	            mPhotoGridFragment = null;
	            llMainContainer.setVisibility(View.VISIBLE);
	        }
	        return true;
        } else if (mVideoPlayerFragment != null) {
        	mVideoPlayerFragment.stopPlayer();
        	mVideoPlayerFragment = null;        	
        	getChildFragmentManager().popBackStack();
	        llMainContainer.setVisibility(View.VISIBLE);
	        return true;
        }
    	return false;
	}

	@Override
	public void onGetGalleryThreadReturned(final ArrayList<PhotoData> result) {
		// The loader calls back off the UI thread, so list and adapter changes are posted to it. A
		// null result means the load failed; the current list stays and a connection error is
		// shown. After detach there is no activity, and the result is dropped.
		if (getActivity() == null)
			return;
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				hideWait();
				if (result != null) {
					mPhotoList.clear();
					mPhotoList.addAll(result);					
					mPhotoAdapter.notifyDataSetChanged();
				} else if (getActivity() != null) {
					((BaseActionBarActivity)getActivity()).showErrorConnection();
				}
			}
		});
	}

	@Override
	public void onReloadData() {
		// Cached data is shown first. Calling the tab listener then rebinds and refreshes the list
		// and fetches fresh data for the active tab only. Example: with the video tab active, only
		// GetVideoThread starts, and the photo list keeps its cached entries until the photo tab
		// is tapped.
		mVideoList.clear();
		mPhotoList.clear();
		mVideoList.addAll(mMySharedPref.getVideoData(ThemeManager.mCurrTheme));
		mPhotoList.addAll(mMySharedPref.getGalleryData(ThemeManager.mCurrTheme));
        mTabClickListener.onClick(mCurrTab);
	}

	@Override
	public void onGetVideoThreadReturned(final ArrayList<VideoData> result) {
		// Follows the same pattern as the gallery callback: a result posted after detach is
		// dropped, and a null result keeps the current list and shows the connection error.
		if (getActivity() == null)
			return;
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				hideWait();
				if (result != null) {
					mVideoList.clear();
					mVideoList.addAll(result);					
					mVideoAdapter.notifyDataSetChanged();
				} else if (getActivity() != null) {
					((BaseActionBarActivity)getActivity()).showErrorConnection();
				}
			}
		});
	}	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is not checked. Any return from the player restarts the stream at the
		// theme's streaming URL.
		if (requestCode == REQUEST_VIDEO_PLAYER) {
			((MainActivity)getActivity()).doPlay(ThemeManager.getStreamingURL());
		}
	}
	
    /**
     * Both tab buttons share this listener, and onReloadData calls it directly.
     */
    View.OnClickListener mTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	mCurrTab = (Button)v;
        	
        	// Both tabs are reset to the off background before the active one is set on, so
        	// exactly one tab is highlighted.
        	llPhoto.setBackgroundResource(ThemeManager.getTabOff());
        	llVideo.setBackgroundResource(ThemeManager.getTabOff());
        	if (mCurrTab == btnPhoto) {
        		llPhoto.setBackgroundResource(ThemeManager.getTabOn());
        	} else {
            	llVideo.setBackgroundResource(ThemeManager.getTabOn());
        	}

        	// Text colours follow the same order: both are set off, then the active tab is set on.
        	btnVideo.setTextColor(ThemeManager.getTabTextColorOff());
        	btnPhoto.setTextColor(ThemeManager.getTabTextColorOff());
        	mCurrTab.setTextColor(ThemeManager.getTabTextColorOn());
        	
        	if (mCurrTab == btnVideo) {
        		// Each call starts a new loader thread, even while an earlier one is still
        		// running. The callback that runs last decides what the list shows.
        		lvListView.setAdapter(mVideoAdapter);
            	mVideoAdapter.notifyDataSetChanged();
        		new GetVideoThread(getActivity(), PhotoVideoFragment.this).start();
        	} else {
        		lvListView.setAdapter(mPhotoAdapter);
            	mPhotoAdapter.notifyDataSetChanged();
        		new GetGalleryThread(getActivity(), PhotoVideoFragment.this).start();
        	} 	        	
        }
    };
}
