/*
 * Shows a program's large image over whatever lies beneath. The ProgramData arrives as a
 * Serializable argument set in getFragment and is read back in onCreate. The root container
 * consumes every touch so nothing underneath reacts while the image is shown.
 */
package com.quaberio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.quaberio.data.ProgramData;
import com.quaberio.ebsfm.R;
import com.quaberio.main.BaseFragment;

public class ProgramDetails2Fragment extends BaseFragment {
	ProgramData mProgramData;

	/**
	 * The ProgramData is stored under the "data" key, which onCreate reads. Using the arguments
	 * bundle lets the value come back when the fragment is recreated.
	 */
	public static ProgramDetails2Fragment getFragment(ProgramData programData) {
			ProgramDetails2Fragment fragment = new ProgramDetails2Fragment();
        Bundle args = new Bundle();
        args.putSerializable("data", programData);
        fragment.setArguments(args);
        
        return fragment;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        if (getArguments() != null) {
        	// mProgramData stays null without arguments, and onCreateView dereferences it, so create
        	// instances through getFragment.
        	mProgramData = (ProgramData) getArguments().getSerializable("data");            
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup)inflater.inflate(R.layout.program_detail_fragment, container, false);
		
		ImageView ivImage = (ImageView)rootView.findViewById(R.id.ivImage);
		// The load is gated on getImageUrl being non-empty, but the image loaded is
		// getBigImageUrl. When getImageUrl is empty, the view keeps whatever the layout gives it.
		if (mProgramData.getImageUrl().length() > 0) {
			// Picasso fetches the image asynchronously and sets it on ivImage when it arrives.
			Picasso.get().load(mProgramData.getBigImageUrl()).into(ivImage);
		}

		// Consume touches so they don't reach the views underneath
		RelativeLayout rlContainer = (RelativeLayout)rootView.findViewById(R.id.rlContainer);
		rlContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
            	return true;
            }
        });
		
		return rootView;
	}

    /**
     * Returning false means this fragment never handles back itself.
     */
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
