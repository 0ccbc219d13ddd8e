/*
 * Shows a news or event item: its category, title, HTML body, and a swipeable photo gallery with
 * paging dots and a caption. getFragment places the NewsEventData in the arguments, onCreate reads
 * it, and onCreateView builds the gallery list, its adapter and one dot per entry. Selecting a
 * gallery item calls changeDotStates, which sets the caption from that entry and lights only its
 * dot. Dot i always stands for gallery entry i, so mGalleryList, ivDotList and glGallery must stay
 * in step.
 */
package com.quaberio.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaberio.data.GalleryData;
import com.quaberio.data.NewsEventData;
import com.quaberio.ebsfm.R;
import com.quaberio.listadapter.PhotoGalleryListAdapter;
import com.quaberio.main.BaseFragment;
import com.quaberio.tools.Utils;

import java.util.ArrayList;

public class NewsEventDetailsFragment extends BaseFragment {
    NewsEventData mNewsEventData;
    TextView txtPhotoTitle;
    ArrayList<GalleryData> mGalleryList = new ArrayList<GalleryData>();
    PhotoGalleryListAdapter mPhotoGalleryListAdapter;
    Gallery glGallery;
    LinearLayout llDotContainer;
    ArrayList<ImageView> ivDotList = new ArrayList<ImageView>();

    public static NewsEventDetailsFragment getFragment(NewsEventData newsEventData) {
        NewsEventDetailsFragment instance = new NewsEventDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", newsEventData);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments mNewsEventData stays null, and onCreateView dereferences it.
            mNewsEventData = (NewsEventData) getArguments().getSerializable("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.news_event_detail_fragment, container, false);
        ((TextView) root.findViewById(R.id.txtCategory)).setText(mNewsEventData.category.toUpperCase());
        ((TextView) root.findViewById(R.id.txtTitle)).setText(mNewsEventData.getTitleNoHtml());
        ((TextView) root.findViewById(R.id.txtDetails)).setText(Html.fromHtml(mNewsEventData.text));

        // Kept as a field because changeDotStates updates the caption on each selection.
        txtPhotoTitle = (TextView) root.findViewById(R.id.txtPhotoTitle);

        // The item's main image is always entry 0, with an empty title. Gallery images follow, so
        // the list never has fewer than one entry. With 2 gallery images there are 3 entries and 3
        // dots. Both lists are built again with each view.
        GalleryData mainImage = new GalleryData();
        mainImage.image = mNewsEventData.image;
        mainImage.title = "";
        // The fields outlive the view, so without these clears a second onCreateView would append
        // to the entries and dots of the first.
        mGalleryList.clear();
        ivDotList.clear();
        mGalleryList.add(mainImage);

        // A null gallery leaves only the main image.
        if (mNewsEventData.gallery != null) {
            for (GalleryData curr : mNewsEventData.gallery) {
                mGalleryList.add(curr);
            }
        }
        mPhotoGalleryListAdapter = new PhotoGalleryListAdapter(getActivity(), mGalleryList);
        glGallery = (Gallery) root.findViewById(R.id.glGallery);
        glGallery.setFadingEdgeLength(0);
        // 50 pixels between neighbouring images.
        glGallery.setSpacing(50);
        glGallery.setHorizontalFadingEdgeEnabled(true);
        glGallery.setAdapter(mPhotoGalleryListAdapter);
        glGallery.setSelection(0);
        glGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapter, View view, int s, long id) {
                changeDotStates();
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        int dotSize = this.getResources().getDimensionPixelSize(R.dimen.paging_dot_size);

        llDotContainer = (LinearLayout) root.findViewById(R.id.llDotContainer);
        // Dots and caption appear only when there is something to page through. A single main
        // image hides both.
        if (mGalleryList.size() > 1) {
            for (int i = 0; i < mGalleryList.size(); i++) {
                ImageView imageView = new ImageView(getActivity());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
                imageView.setLayoutParams(lp);
                // Padding of 3 dp is converted to pixels for the current screen density.
                int padding = Utils.convertDiptoPix(getActivity(), 3);
                imageView.setPadding(padding, padding, padding, padding);
                llDotContainer.addView(imageView);
                ivDotList.add(imageView);
            }

            // Sets the initial state. Entry 0 is selected, so dot 0 is on and the caption is the
            // main image's empty title.
            changeDotStates();
        } else {
            llDotContainer.setVisibility(View.GONE);
            txtPhotoTitle.setVisibility(View.GONE);
        }

        return root;
    }

    private void changeDotStates() {
        // The caption follows the selected entry, so gallery images show their own titles and the
        // main image shows none.
        txtPhotoTitle.setText(mGalleryList.get(glGallery.getSelectedItemPosition()).title);
        int currIndex = glGallery.getSelectedItemPosition();
        // Exactly one dot is on. With 3 dots and entry 1 selected, dots 0 and 2 show circle_off
        // and dot 1 shows circle_on.
        for (int i=0; i<ivDotList.size(); i++) {
            ivDotList.get(i).setImageResource(i == currIndex ? R.drawable.circle_on : R.drawable.circle_off);
        }
    }

    @Override
    public void onResetMyTheme() {
        super.onResetMyTheme();
    }

    @Override
    public boolean onBackPressed() {
        // This fragment never consumes the back press.
        return false;
    }

    @Override
    public void onReloadData() {
    }

    @Override
    public void onOptionsItemSelected(MenuItem item, int id) {
    }
}
