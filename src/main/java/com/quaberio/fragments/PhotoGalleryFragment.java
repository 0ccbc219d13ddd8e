/*
 * Shows the photos of one PhotoData in a swipeable Gallery, starting at a given position, with a
 * row of page dots beneath it. getFragment stores the data and position as arguments, onCreate
 * reads them back, and onCreateView builds the gallery plus one dot per photo. When the view is
 * built and on each selection change, changeDotStates lights the dot of the selected photo.
 */
package com.quaberio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaberio.data.GalleryData;
import com.quaberio.data.PhotoData;
import com.quaberio.ebsfm.R;
import com.quaberio.listadapter.PhotoGalleryListAdapter;
import com.quaberio.main.BaseFragment;
import com.quaberio.tools.Utils;

import java.util.ArrayList;

public class PhotoGalleryFragment extends BaseFragment {
	Gallery glGallery;
	LinearLayout llDotContainer;

	PhotoData mPhotoData;
	/**
	 * Start index into the gallery, used as its first selected item.
	 */
	int mPosition;
	ArrayList<GalleryData> mGalleryList = new ArrayList<GalleryData>();
	PhotoGalleryListAdapter mPhotoGalleryListAdapter;
	/**
	 * One dot per gallery item, in the same order, so dot i stands for adapter position i.
	 */
	ArrayList<ImageView> ivDotList = new ArrayList<ImageView>();

	/**
	 * Packs the photo set and start position into arguments, which onCreate reads back.
	 */
	public static PhotoGalleryFragment getFragment(PhotoData photoData, int position) {
		PhotoGalleryFragment fragment = new PhotoGalleryFragment();

		Bundle bundle = new Bundle();
		bundle.putSerializable("data", photoData);
		bundle.putInt("position", position);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getArguments() != null) {
			mPhotoData = (PhotoData)getArguments().getSerializable("data");
			mPosition = getArguments().getInt("position");
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup _container, Bundle savedInstanceState) {
		ViewGroup container = (ViewGroup)inflater.inflate(R.layout.photo_gallery_fragment, _container, false);

		((TextView)container.findViewById(R.id.txtTitle)).setText(mPhotoData.title);
		// Unlike PhotoGridFragment, there is no null check here, so gallery must be non-null. Both
		// lists are built again with each view.
		mGalleryList.clear();
		ivDotList.clear();
		for(GalleryData data : mPhotoData.gallery) {
			mGalleryList.add(data);
		}
		mPhotoGalleryListAdapter = new PhotoGalleryListAdapter(getActivity(), mGalleryList);
		glGallery = (Gallery)container.findViewById(R.id.glGallery);
		glGallery.setFadingEdgeLength(100);
		glGallery.setSpacing(50);
		glGallery.setHorizontalFadingEdgeEnabled(true);
		glGallery.setAdapter(mPhotoGalleryListAdapter);
		glGallery.setSelection(mPosition);
		glGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				changeDotStates();
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		int dotSize = getResources().getDimensionPixelSize(R.dimen.paging_dot_size);
		llDotContainer = (LinearLayout)container.findViewById(R.id.llDotContainer);
		// Dot size comes from a dimension resource and padding is 3dp turned into pixels; dots go
		// into the freshly inflated container, so none remain from earlier views.
		for(int i = 0; i < mGalleryList.size(); i++) {
			ImageView ivDot = new ImageView(getActivity());
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(dotSize, dotSize);
			ivDot.setLayoutParams(param);
			int padding = Utils.convertDiptoPix(getActivity(), 3);
			ivDot.setPadding(padding, padding, padding, padding);
			llDotContainer.addView(ivDot);
			ivDotList.add(ivDot);
		}
		// Lights the starting dot at once instead of waiting for a selection callback.
		changeDotStates();
		
		LinearLayout llContainer = (LinearLayout)container.findViewById(R.id.llContainer);
		// Consume all touches so they do not reach the views underneath
		llContainer.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		return container;
	}

	/**
	 * Lights only the dot whose index equals the selected position, e.g. with four photos and
	 * position 2, dot 2 gets circle_on and dots 0, 1 and 3 get circle_off; a position outside the
	 * list lights none.
	 */
	private void changeDotStates() {
		int currentPage = glGallery.getSelectedItemPosition();

		for(int i = 0; i < ivDotList.size(); i++) {
			ivDotList.get(i).setImageResource((i == currentPage) ? R.drawable.circle_on : R.drawable.circle_off);
		}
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
	public void onOptionsItemSelected(MenuItem item, int mode) {
	}

	@Override
	public void onReloadData() {
	}
}
