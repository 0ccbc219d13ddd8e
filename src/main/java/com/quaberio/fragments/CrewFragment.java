/*
 * Shows a grid of crew members and opens a member's detail screen in the child container
 * flDetails. The grid fills first from cached crew data for the current theme, then from
 * GetCrewThread. A tap records the member in mCurrCrew, then either opens cached details from
 * mCrewMap or fetches them with GetCrewDetailThread, whose callback caches and opens them. Opening
 * details hides llMainContainer, and onBackPressed undoes this by showing it again and popping the
 * child back stack.
 */
package com.quaberio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.quaberio.data.CrewData;
import com.quaberio.data.CrewDetailData;
import com.quaberio.data.MobileThemeData;
import com.quaberio.ebsfm.R;
import com.quaberio.listadapter.CrewListAdapter;
import com.quaberio.main.BaseActionBarActivity;
import com.quaberio.main.BaseFragment;
import com.quaberio.theme.ThemeManager;
import com.quaberio.thread.GetCrewDetailThread;
import com.quaberio.thread.GetCrewThread;

import java.util.ArrayList;
import java.util.HashMap;

public class CrewFragment extends BaseFragment implements GetCrewThread.GetCrewThreadInterface,
        GetCrewDetailThread.GetCrewDetailThreadInterface {

    private final String TAG = "CrewFragment";

    LinearLayout llMainContainer;
    FrameLayout flDetails;

    GridView gvGridView;

    TextView txtHeaderTitle;
    CrewListAdapter mCrewListAdapter;
    /**
     * The adapter holds this same list instance, so the list is only changed in place.
     */
    ArrayList<CrewData> mCrewList = new ArrayList<CrewData>();
    /**
     * This cache of fetched details avoids a second network call when the same member is tapped
     * again. Lookups depend on how CrewData implements equals and hashCode.
     */
    HashMap<CrewData, CrewDetailData> mCrewMap = new HashMap<>();

    public CrewFragment() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.crew_fragment, container, false);

        txtHeaderTitle = rootView.findViewById(R.id.txtHeaderTitle);

        llMainContainer = rootView.findViewById(R.id.llMainContainer);
        flDetails = rootView.findViewById(R.id.flDetails);

        gvGridView = rootView.findViewById(R.id.gvGridView);
        gvGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, int i, long l) {
                // The detail callback reads mCurrCrew to decide which member a fetched result is
                // cached under.
                mCurrCrew = mCrewList.get(i);
                // Use cached details if already fetched, otherwise load them
                CrewDetailData data = mCrewMap.get(mCurrCrew);
                if (data != null) {
                    openCrewDetail(data);
                } else {
                    // The wait indicator shown here is hidden in onGetCrewDetailThreadReturned,
                    // whether the fetch succeeds or fails.
                    showWait();
                    new GetCrewDetailThread(getActivity(), CrewFragment.this, mCurrCrew).start();
                }
            }
        });

        mCrewListAdapter = new CrewListAdapter(getActivity(), getActivity(), mCrewList);
        gvGridView.setAdapter(mCrewListAdapter);

        onResetMyTheme();
        return rootView;
    }

    CrewData mCurrCrew;

    private void openCrewDetail(CrewDetailData data) {
        CrewDetailsFragment fragment = CrewDetailsFragment.getFragment(data);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The transaction is added to the back stack so that popBackStack in onBackPressed removes
        // the detail screen.
        transaction.replace(R.id.flDetails, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
        // INVISIBLE keeps the grid's layout in place. onBackPressed treats any visibility other
        // than VISIBLE as a detail screen being open.
        llMainContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onReloadData() {
        mCrewList.clear();
        // Cached data is shown first, and the thread's result then replaces it.
        mCrewList.addAll(mMySharedPref.getCrewData(ThemeManager.mCurrTheme));
        mCrewListAdapter.notifyDataSetChanged();

        GetCrewThread thread = new GetCrewThread(getActivity(), this);
        thread.start();
    }

    @Override
    public boolean onBackPressed() {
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
            txtHeaderTitle.setText(mobileThemeData.getCrewTitle());
        }
    }

    @Override
    public void onGetCrewThreadReturned(final ArrayList<CrewData> result) {
        // The callback arrives on the worker thread. If the fragment is already detached, the
        // result is dropped.
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideWait();
                // A null result signals a failed fetch. The current grid stays and a connection
                // error is shown.
                if (result != null) {
                    mCrewList.clear();
                    mCrewList.addAll(result);
                    mCrewListAdapter.notifyDataSetChanged();
                } else if (getActivity() != null) {
                    ((BaseActionBarActivity)getActivity()).showErrorConnection();
                }
            }
        });
    }

    @Override
    public void onGetCrewDetailThreadReturned(final CrewDetailData result) {
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideWait();
                if (result != null) {
                    // The result is cached before the detail screen opens, so later taps on this
                    // member skip the network.
                    mCrewMap.put(mCurrCrew, result);
                    openCrewDetail(result);
                } else if (getActivity() != null) {
                    ((BaseActionBarActivity)getActivity()).showErrorConnection();
                }
            }
        });
    }

    @Override
    public void onOptionsItemSelected(final MenuItem item, int itemPos) {

    }
}
