/*
 * Shows one program's details. It sets the header title from the current theme's mobile data, the
 * program title, its text rendered as HTML, and its original-size image. The ProgramData arrives
 * through the arguments bundle built in getFragment and is read back in onCreate before the view
 * is built.
 */
package com.quaberio.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.quaberio.data.MobileThemeData;
import com.quaberio.data.ProgramData;
import com.quaberio.ebsfm.R;
import com.quaberio.main.BaseFragment;
import com.quaberio.theme.ThemeManager;

public class ProgramDetailsFragment extends BaseFragment {
	ProgramData mProgramData;

	/**
	 * The program is passed as a Serializable argument under "data" so it is restored on
	 * recreation. Instances must come from here, since onCreateView dereferences mProgramData.
	 */
	public static ProgramDetailsFragment getFragment(ProgramData programData) {
			ProgramDetailsFragment fragment = new ProgramDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", programData);
        fragment.setArguments(args);
        
        return fragment;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        // The arguments are read here, in onCreate, so mProgramData is ready before onCreateView
        // runs.
        if (getArguments() != null) {
        	mProgramData = (ProgramData) getArguments().getSerializable("data");            
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup)inflater.inflate(R.layout.program_detail_fragment, container, false);

		TextView txtHeaderTitle = (TextView)rootView.findViewById(R.id.txtHeaderTitle);
    	// When the current theme has no mobile data, the header keeps its text from the layout.
    	MobileThemeData mobileTheme = mMySharedPref.getMobileThemeData(ThemeManager.mCurrTheme);
	    if (mobileTheme != null) {
	    	txtHeaderTitle.setText(mobileTheme.getProgramTitle());
	    }
		
		TextView txtTitle = (TextView)rootView.findViewById(R.id.txtTitle);
		txtTitle.setText(mProgramData.title);

		TextView txtDetails = (TextView)rootView.findViewById(R.id.txtDetails);
		// The program text is treated as HTML markup, not plain text.
		txtDetails.setText(Html.fromHtml(mProgramData.text));
		
		ImageView ivImage = (ImageView)rootView.findViewById(R.id.ivImage);
		// Unlike ProgramDetails2Fragment, this load is not gated on an empty URL. Picasso fetches
		// the image asynchronously into ivImage.
		Picasso.get().load(mProgramData.getOriImageUrl()).into(ivImage);
		
		return rootView;
	}

    public boolean onBackPressed() {
		return false;
    }
    
	@Override
	public void onResetMyTheme() {
		super.onResetMyTheme();
	}

	@Override
	public void onReloadData() {		
	}
	
	@Override
	public void onOptionsItemSelected(MenuItem menu, int itemId) {
	}	
}
