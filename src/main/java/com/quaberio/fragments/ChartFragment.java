/*
 * Lists chart tracks, lets each row play its audio or its video, and restores the radio stream
 * after a video closes. onReloadData shows the cached chart for the current theme at once, then
 * starts GetChartThread, whose callback replaces the list on the UI thread. ChartListAdapter calls
 * back into onPlayMusic, onStopMusic and onPlayVideo. Playback state is shared through
 * MyApplication.mCurrPlayChartData and the host MainActivity's doPlay and doStop, so the host must
 * be a MainActivity.
 */
package com.quaberio.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quaberio.data.ChartData;
import com.quaberio.data.MobileThemeData;
import com.quaberio.data.VideoData;
import com.quaberio.ebsfm.R;
import com.quaberio.listadapter.ChartListAdapter;
import com.quaberio.main.BaseActionBarActivity;
import com.quaberio.main.BaseFragment;
import com.quaberio.main.MainActivity;
import com.quaberio.main.MediaPlayerInterface;
import com.quaberio.main.MyApplication;
import com.quaberio.main.MyVideoPlayer;
import com.quaberio.theme.ThemeManager;
import com.quaberio.thread.GetChartThread;

import java.util.ArrayList;

public class ChartFragment extends BaseFragment implements GetChartThread.GetChartThreadInterface,
        ChartListAdapter.ChartListAdapterInterface, MediaPlayerInterface {

    private final String TAG = "ChartFragment";

    LinearLayout llMainContainer;
    FrameLayout flDetails;

    ListView lvListView;

    TextView txtHeaderTitle;
    ChartListAdapter mChartListAdapter;
    /**
     * The adapter holds this same list instance, so it is always changed in place with clear and
     * addAll. Assigning a new list would detach it from the adapter.
     */
    ArrayList<ChartData> mChartList = new ArrayList<>();

    public ChartFragment() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.chart_fragment, container, false);

        txtHeaderTitle = rootView.findViewById(R.id.txtHeaderTitle);

        llMainContainer = rootView.findViewById(R.id.llMainContainer);
        flDetails = rootView.findViewById(R.id.flDetails);

        lvListView = rootView.findViewById(R.id.lvListView);
        lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, int i, long l) {

            }
        });

        mChartListAdapter = new ChartListAdapter(getActivity(), mChartList, this);
        lvListView.setAdapter(mChartListAdapter);

        onResetMyTheme();
        return rootView;
    }

    @Override
    public void onReloadData() {
        // Returns early if the preference helper is not yet available, leaving the list as it was.
        if(mMySharedPref == null){
            return;
        }
        // Cached data is shown first, so the list is filled even if the network call below fails.
        mChartList.clear();
        mChartList.addAll(mMySharedPref.getChartData(ThemeManager.mCurrTheme));
        mChartListAdapter.notifyDataSetChanged();

        GetChartThread thread = new GetChartThread(getActivity(), this);
        thread.start();
    }

    @Override
    public boolean onBackPressed() {
        // A hidden main list means a detail view is showing. Back then restores the list, pops the
        // child back stack and consumes the press by returning true.
        if (llMainContainer != null && llMainContainer.getVisibility() != View.VISIBLE) {
            llMainContainer.setVisibility(View.VISIBLE);
            getChildFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    @Override
    public void onResetMyTheme() {
        super.onResetMyTheme();
        MobileThemeData mobileThemeData = mMySharedPref.getMobileThemeData(ThemeManager.mCurrTheme);
        if(mobileThemeData != null){
            txtHeaderTitle.setText(mobileThemeData.getChartTitle());
        }
    }

    @Override
    public void onGetChartThreadReturned(final ArrayList<ChartData> result) {
        // The callback arrives on the worker thread. If the fragment is already detached, the
        // result is dropped.
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideWait();
                // A null result signals a failed fetch. The cached list stays on screen and a
                // connection error is shown.
                if (result != null) {
                    mChartList.clear();
                    mChartList.addAll(result);
                    mChartListAdapter.notifyDataSetChanged();
                } else if (getActivity() != null) {
                    ((BaseActionBarActivity)getActivity()).showErrorConnection();
                }
            }
        });
    }

    @Override
    public void onMainPlayerStarted() {
        super.onMainPlayerStarted();
        // The rows are redrawn so the adapter can reflect the new playback state.
        if(mChartListAdapter != null) {
            mChartListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onOptionsItemSelected(final MenuItem item, int itemPos) {

    }

    /**
     * Tracks are matched by id, not by object. Playback is stopped before any new track starts, so
     * only one stream runs at a time.
     */
    @Override
    public void onPlayMusic(ChartData chartData) {
        // Tapping the track that is already playing stops it
        if(MyApplication.mCurrPlayChartData != null &&
                MyApplication.mCurrPlayChartData.id == chartData.id){
            ((MainActivity)getActivity()).doStop();
            mChartListAdapter.notifyDataSetChanged();
        } else {
            ((MainActivity)getActivity()).doStop();
            // The chosen track is recorded before playback starts, so the next tap on it takes the
            // stop branch above.
            MyApplication.mCurrPlayChartData = chartData;
            ((MainActivity)getActivity()).doPlay(chartData.mp3);
        }
    }

    @Override
    public void onStopMusic() {
        ((MainActivity)getActivity()).doStop();
    }

    @Override
    public void onMediaPlayerRefreshed() {

    }

    @Override
    public void onPlayVideo(VideoData data) {
        ((MainActivity)getActivity()).doStop();
        // The video id is passed as the intent action and the title as an extra. CLEAR_TOP reuses
        // an existing player instead of stacking another one.
        Intent intent = new Intent(getActivity(), MyVideoPlayer.class);
        intent.setAction(data.youtube);
        intent.putExtra("title",data.title);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code lets onActivityResult recognise the return from this player.
        startActivityForResult(intent, REQUEST_VIDEO_PLAYER);
    }

    final int REQUEST_VIDEO_PLAYER = 211;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The radio stream is resumed whatever result code the player returns.
        super.onActivityResult(requestCode, resultCode, data);
        // Resume the radio stream once the video player closes
        if (requestCode == REQUEST_VIDEO_PLAYER) {
            ((MainActivity)getActivity()).doPlay(ThemeManager.getStreamingURL());
        }
    }
}
