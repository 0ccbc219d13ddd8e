/*
 * Shows a PhotoData's photos as a grid under its upper-cased title. Tapping a cell opens
 * PhotoGalleryFragment at that position in flDetails on the child back stack, and onBackPressed
 * pops it. The photo set arrives through getFragment's arguments and is read in onCreate, so
 * onCreateView needs it set.
 */
package com.quaberio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.quaberio.data.GalleryData;
import com.quaberio.data.PhotoData;
import com.quaberio.ebsfm.R;
import com.quaberio.listadapter.PhotoGridListAdapter;
import com.quaberio.main.BaseFragment;

import java.util.ArrayList;

public class PhotoGridFragment extends BaseFragment {
	PhotoData mPhotoData;
	ArrayList<GalleryData> mGalleryList = new ArrayList<GalleryData>();
	PhotoGridListAdapter mPhotoGridListAdapter;

	/**
	 * Set while a gallery opened from the grid is showing; onBackPressed checks it to decide
	 * whether to pop.
	 */
	PhotoGalleryFragment mPhotoGalleryFragment;

	public static PhotoGridFragment getFragment(PhotoData photoData) {
		PhotoGridFragment fragment = new PhotoGridFragment();

		Bundle bundle = new Bundle();
		bundle.putSerializable("data", photoData);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getArguments() != null) {
			mPhotoData = (PhotoData)getArguments().getSerializable("data");
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup _container, Bundle savedInstanceState) {
		ViewGroup container = (ViewGroup)inflater.inflate(R.layout.photo_grid_fragment, _container, false);

		((TextView)container.findViewById(R.id.txtTitle)).setText(mPhotoData.title.toUpperCase());
		// A null gallery gives an empty grid; the title, however, must be non-null. The list is
		// built again with each view.
		mGalleryList.clear();
		if(mPhotoData.gallery != null) {
			for(GalleryData data : mPhotoData.gallery) {
				mGalleryList.add(data);
			}
		}

		mPhotoGridListAdapter = new PhotoGridListAdapter(getActivity(), mGalleryList);
		GridView gvGallery = (GridView)container.findViewById(R.id.gvGrid);
		gvGallery.setAdapter(mPhotoGridListAdapter);
		gvGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
				mPhotoGalleryFragment = PhotoGalleryFragment.getFragment(mPhotoData, position);
				FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
				// add rather than replace keeps the grid under the gallery, whose container
				// swallows touches so the grid below gets none.
				transaction.add(R.id.flDetails, mPhotoGalleryFragment);
				transaction.addToBackStack(null);
				transaction.commit();
			}
		});

		return container;
	}

	@Override
	public void onResetMyTheme() {
		super.onResetMyTheme();
	}

	@Override
	public boolean onBackPressed() {
		// Pops the gallery and clears the field, so the next back press returns false and is left
		// to the caller.
		if(mPhotoGalleryFragment != null) {
			getChildFragmentManager().popBackStack();
			mPhotoGalleryFragment = null;
			return true;
		}
		return false;
	}

	@Override
	public void onOptionsItemSelected(MenuItem item, int mode) {
	}

	@Override
	public void onReloadData() {
	}
}
