/*
 * Lists programs and opens a tapped one as a ProgramDetailsFragment in the child container
 * flDetails, hiding the list while the details are shown. onBackPressed pops the details and shows
 * the list again. onReloadData shows cached programs for the current theme at once, then starts
 * GetProgramThread. The thread's callback replaces the list on the UI thread, or shows a
 * connection error when the result is null.
 */
package com.quaberio.fragments;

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

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quaberio.data.MobileThemeData;
import com.quaberio.data.ProgramData;
import com.quaberio.ebsfm.R;
import com.quaberio.listadapter.ProgramListAdapter;
import com.quaberio.main.BaseActionBarActivity;
import com.quaberio.main.BaseFragment;
import com.quaberio.theme.ThemeManager;
import com.quaberio.thread.GetProgramThread;

import java.util.ArrayList;

public class ProgramFragment extends BaseFragment implements GetProgramThread.GetProgramThreadInterface {
	private final String TAG = ProgramFragment.class.getSimpleName();
	
	TextView txtHeaderTitle;
	LinearLayout llMainContainer;
	FrameLayout flDetails;
	
	ListView lvListView;
	/**
	 * The adapter wraps this same instance, so the updates below clear and refill it instead of
	 * reassigning it.
	 */
	ArrayList<ProgramData> mProgramList = new ArrayList<ProgramData>();
	ProgramListAdapter mProgramListAdapter;
	/**
	 * This is non-null exactly while a details page is open. onBackPressed uses it to decide
	 * whether back is handled here.
	 */
	ProgramDetailsFragment mProgramDetailsFragment;
	    
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
	    super.setUserVisibleHint(isVisibleToUser);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup)inflater.inflate(R.layout.program_fragment, container, false);
		
		txtHeaderTitle = (TextView)rootView.findViewById(R.id.txtHeaderTitle);
		llMainContainer = (LinearLayout)rootView.findViewById(R.id.llMainContainer);		
		flDetails = (FrameLayout)rootView.findViewById(R.id.flDetails);

		lvListView = (ListView)rootView.findViewById(R.id.lvListView);
		lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
            	// The position indexes mProgramList directly, because that is the list behind the
            	// adapter.
            	mProgramDetailsFragment = ProgramDetailsFragment.getFragment(mProgramList.get(position));

            	FragmentManager fmanager = getChildFragmentManager();
            	FragmentTransaction fragmentTransaction = fmanager.beginTransaction();
                
                // The replace is put on the back stack, so a later popBackStack removes the
                // details page.
                fragmentTransaction.replace(R.id.flDetails, mProgramDetailsFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();

                // INVISIBLE hides the list but keeps its layout space until onBackPressed sets it
                // back to VISIBLE.
                llMainContainer.setVisibility(View.INVISIBLE);
            }
        });

		mProgramListAdapter = new ProgramListAdapter(this.getActivity(), mProgramList);
		lvListView.setAdapter(mProgramListAdapter);

		onResetMyTheme();
	        
		return rootView;
	}

	@Override
	public void onResetMyTheme() {
		super.onResetMyTheme();
		// txtHeaderTitle must already be bound, so this only works after onCreateView has run.
		// Without mobile data for the theme, the header keeps its current text.
		MobileThemeData mobileTheme = mMySharedPref.getMobileThemeData(ThemeManager.mCurrTheme);
	    if (mobileTheme != null) {
	    	txtHeaderTitle.setText(mobileTheme.getProgramTitle());
	    }
	}
	
	/**
	 * Returns true only when an open details page was closed. Otherwise it returns false so the
	 * caller handles back.
	 */
	public boolean onBackPressed() {
		if (mProgramDetailsFragment != null) {
            getChildFragmentManager().popBackStack();
            mProgramDetailsFragment = null;
            llMainContainer.setVisibility(View.VISIBLE);
            
            return true;
		}
		return false;
	}

	@Override
	public void onOptionsItemSelected(MenuItem menu, int itemId) {
	}

	@Override
	public void onGetProgramThreadReturned(final ArrayList<ProgramData> result) {
		// Without an activity there is no UI thread to post to, so the result is dropped.
		if (getActivity() == null) {
			return;
		}
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				hideWait();
				if (result != null) {
					mProgramList.clear();
					mProgramList.addAll(result);					
					mProgramListAdapter.notifyDataSetChanged();
				} else if (getActivity() != null) {
					((BaseActionBarActivity)getActivity()).showErrorConnection();
				}
			}
		});
	}

	@Override
	public void onReloadData() {
		// Cached data makes the list show something before the network load completes. The
		// thread's result then replaces it.
		mProgramList.clear();
		mProgramList.addAll(mMySharedPref.getProgramData(ThemeManager.mCurrTheme));
		mProgramListAdapter.notifyDataSetChanged();

		GetProgramThread thread = new GetProgramThread(getActivity(), ProgramFragment.this);
        thread.start();
	}
}
