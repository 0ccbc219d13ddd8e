/*
 * Lists netcast episodes, lets the user expand an entry, and plays or stops it through
 * MainActivity's player. onReloadData shows the cached list for the current theme at once and
 * starts GetNetcastThread. Its callback, run on the UI thread, either refills the list or reports
 * a connection error. mNetcastList is always cleared and refilled in place, with the adapter
 * notified after each change. The netcast being played is held in
 * MyApplication.mCurrPlayNetcastData, and onPlayNetcast compares against it to switch between that
 * netcast and the main stream.
 */
package com.quaberio.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quaberio.data.MobileThemeData;
import com.quaberio.data.NetcastData;
import com.quaberio.ebsfm.R;
import com.quaberio.listadapter.NetcastListAdapter;
import com.quaberio.main.BaseActionBarActivity;
import com.quaberio.main.BaseFragment;
import com.quaberio.main.MainActivity;
import com.quaberio.main.MyApplication;
import com.quaberio.theme.ThemeManager;
import com.quaberio.thread.GetNetcastThread;

import java.util.ArrayList;

public class NetcastFragment extends BaseFragment implements GetNetcastThread.GetNetcastThreadInterface, NetcastListAdapter.NetcastFragmentInterface {
    private final String TAG = "NetcastFragment";
    TextView txtHeaderTitle;
    LinearLayout llMainContainer;
    FrameLayout flDetails;
    ListView lvListView;
    /**
     * The same list object is handed to NetcastListAdapter when the view is created.
     */
    ArrayList<NetcastData> mNetcastList = new ArrayList<NetcastData>();
    NetcastListAdapter mNetcastListAdapter;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.netcast_fragment, container, false);
        txtHeaderTitle = (TextView) root.findViewById(R.id.txtHeaderTitle);
        llMainContainer = (LinearLayout) root.findViewById(R.id.llMainContainer);
        flDetails = (FrameLayout) root.findViewById(R.id.flDetails);
        lvListView = (ListView) root.findViewById(R.id.lvListView);
        lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Log.e(TAG, "onItemClick!");
                    // Tapping a row flips its mIsShowFull flag, and the redraw then expands or
                    // collapses that row. A second tap undoes the first.
                    mNetcastList.get(position).mIsShowFull = !mNetcastList.get(position).mIsShowFull;
                    mNetcastListAdapter.notifyDataSetChanged();
            }
        });

        mNetcastListAdapter = new NetcastListAdapter(getActivity(), mNetcastList, this);
        lvListView.setAdapter(mNetcastListAdapter);

        // Sets the header title only after txtHeaderTitle has been found.
        onResetMyTheme();
        return root;
    }

    @Override
    public void onResetMyTheme() {
        super.onResetMyTheme();
        // With no stored theme data the header title is left as the layout sets it.
        MobileThemeData theme = mMySharedPref.getMobileThemeData(ThemeManager.mCurrTheme);
        if (theme != null) {
            txtHeaderTitle.setText(theme.getNetcastTitle());
        }
    }

    @Override
    public boolean onBackPressed() {
        // Before onCreateView there is no view, so the press is not consumed.
        if (llMainContainer == null)
            return false;

        // A hidden main container is taken to mean a child detail fragment is showing. The list is
        // shown again, the top child back stack entry is popped and the press is consumed.
        if (llMainContainer.getVisibility() != View.VISIBLE) {
            llMainContainer.setVisibility(View.VISIBLE);

            getChildFragmentManager().popBackStack();
            return true;
        }

        return false;
    }

    @Override
    public void onGetNetcastThreadReturned(final ArrayList<NetcastData> result) {
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // The wait indicator is hidden whether the load worked or not.
                hideWait();

                // A null result keeps the cached entries and shows the connection error instead.
                // The activity is checked again because this runs later on the UI thread.
                if (result != null) {
                    mNetcastList.clear();
                    mNetcastList.addAll(result);
                    mNetcastListAdapter.notifyDataSetChanged();
                }
                else if (getActivity() != null) {
                    ((BaseActionBarActivity)getActivity()).showErrorConnection();
                }
            }
        });
    }

    @Override
    public void onPlayNetcast(NetcastData netcastData) {
        // Tapping play on the netcast already playing switches back to the theme's main stream.
        // For example, with netcast 7 playing, tapping 7 stops it and plays the streaming URL,
        // while tapping 8 stops 7 and plays 8's mp3.
        if (MyApplication.mCurrPlayNetcastData != null && MyApplication.mCurrPlayNetcastData.id == netcastData.id) {
            ((MainActivity)getActivity()).doStop();
            // Rows are redrawn after the stop so their play state reflects the player.
            mNetcastListAdapter.notifyDataSetChanged();
            ((MainActivity)getActivity()).doPlay(ThemeManager.getStreamingURL());
        }
        else {
            ((MainActivity)getActivity()).doStop();
            // Recorded before playback starts, so rows can tell which netcast is current.
            MyApplication.mCurrPlayNetcastData = netcastData;
            ((MainActivity)getActivity()).doPlay(netcastData.mp3);
        }
    }

    @Override
    public void onStopNetcast() {
        ((MainActivity)getActivity()).doStop();
    }

    @Override
    public void onMainPlayerStarted() {
        super.onMainPlayerStarted();
        // The adapter is null until onCreateView has run.
        if (mNetcastListAdapter != null)
            mNetcastListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReloadData() {
        mNetcastList.clear();
        mNetcastList.addAll(mMySharedPref.getNetcastData(ThemeManager.mCurrTheme));
        mNetcastListAdapter.notifyDataSetChanged();
        // The background fetch later replaces the cached entries through
        // onGetNetcastThreadReturned.
        new GetNetcastThread(getActivity(), this).start();
    }

    @Override
    public void onOptionsItemSelected(MenuItem item, int id) {
    }
}
