/*
 * Shows a vertical pager of banner pages above a horizontal strip of social media links for the
 * current theme. Both are first filled from cached data in mMySharedPref and then replaced by
 * results from GetBannerThread and GetSocialMediaThread, whose callbacks switch to the UI thread
 * before touching the lists or views. The pager adapter reads mBannerData on every call, so each
 * change to that list is followed by refreshBanner. onCreateView must run before onReloadData,
 * because reloading uses the views, adapter and inflater it sets up. The auto-advance runnable is
 * started and stopped by setUserVisibleHint and removed in onDestroyView.
 */
package com.quaberio.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;
import com.quaberio.data.BannerData;
import com.quaberio.data.SharedData;
import com.quaberio.data.SocialMedia;
import com.quaberio.ebsfm.R;
import com.quaberio.main.BaseFragment;
import com.quaberio.theme.ThemeManager;
import com.quaberio.thread.GetBannerThread;
import com.quaberio.thread.GetSocialMediaThread;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment implements GetSocialMediaThread.GetSocialMediaThreadInterface, GetBannerThread.GetBannerThreadInterface, ViewPager.OnPageChangeListener, VerticalViewPager.VerticalViewPagerInterface {
    private final String TAG = "HomeFragment";

    VerticalViewPager mVerticalViewPager;
    MyPagerAdapter mMyPagerAdapter;
    ArrayList<SocialMedia> mSocialMedia = new ArrayList<SocialMedia>();
    ArrayList<BannerData> mBannerData = new ArrayList<BannerData>();
    LinearLayout llSocialContainer;
    HorizontalScrollView hScrollView;

    private static final float MIN_SCALE = 0.75f;
    private static final float MIN_ALPHA = 0.75f;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so that showSocialMedia can inflate one row per link later, outside onCreateView.
        mInflater = inflater;

        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.home_fragment, container, false);
        mMyPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        mVerticalViewPager = (VerticalViewPager) root.findViewById(R.id.verticalViewPager);
        // Registers this fragment for onVerticalViewPagerSizeChanged, which loads the cached
        // banners once the pager has a size.
        mVerticalViewPager.mVerticalViewPagerInterface = this;
        mVerticalViewPager.setAdapter(mMyPagerAdapter);
        mVerticalViewPager.setOffscreenPageLimit(4);
        mVerticalViewPager.setOnPageChangeListener(this);

        hScrollView = (HorizontalScrollView) root.findViewById(R.id.hScrollView);
        llSocialContainer = (LinearLayout) root.findViewById(R.id.llSocialContainer);

        // Must come after hScrollView is found, since onResetMyTheme sets that view's background.
        onResetMyTheme();
        return root;
    }

    @Override
    public void onResetMyTheme() {
        super.onResetMyTheme();
        hScrollView.setBackgroundResource(ThemeManager.getHomeSocialBg());
    }

    private Handler mHandler = new Handler();
    // Advances the banner pager every 5 seconds, wrapping back to the first page
    private Runnable mAutoUpdateRunnable = new Runnable() {
        public void run() {
            // Wraps to the first page. With 3 banners on index 2, the next index is 3, which is at
            // least the size of 3, so it becomes 0. With no banners it also becomes 0.
            int nextObjectIndex = mVerticalViewPager.getCurrentItem() + 1;
            if (nextObjectIndex >= mBannerData.size()) {
                nextObjectIndex = 0;
            }
            mVerticalViewPager.setCurrentItem(nextObjectIndex);
            // Reposts itself, so it keeps running until setUserVisibleHint(false) or
            // onDestroyView removes it.
            mHandler.postDelayed(mAutoUpdateRunnable, SharedData.AUTO_SLIDE_BANNER_TIME);
        }
    };

    @Override
    public void onReloadData() {
        Log.e(TAG, "!!!onReloadData");
        // Before layout the width is 0 and the cached banners are not loaded here.
        // onVerticalViewPagerSizeChanged loads the same cached list once the pager gets a size.
        if (mVerticalViewPager.getWidth() > 0) {
            Log.e(TAG, "onReloadData load new banner");
            mBannerData.clear();
            mBannerData.addAll(mMySharedPref.getBannerData(ThemeManager.mCurrTheme));
            refreshBanner();
        }

        // The cached links are shown at once. The thread result replaces them only if it is not
        // null.
        mSocialMedia = mMySharedPref.getSocialMediaData(ThemeManager.mCurrTheme);
        showSocialMedia();
        // Each reload starts both threads again. Each thread reports through its own callback, so
        // the banner and social results are applied independently and in whichever order they
        // finish.
        new GetSocialMediaThread(getActivity(), this).start();
        new GetBannerThread(getActivity(), this).start();

    }

    private void showSocialMedia() {
        // The strip is rebuilt from scratch on every call, so removing the old rows keeps links
        // from being shown twice.
        llSocialContainer.removeAllViews();

        for (final SocialMedia curr : mSocialMedia) {
            View view = mInflater.inflate(R.layout.view_socialmedia, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any failure to parse or open the link, such as no app able to handle it, is
                    // swallowed, so the tap simply does nothing.
                    try {
                        Intent myIntent = new Intent(Intent.ACTION_VIEW);
                        myIntent.setData(Uri.parse(curr.url));
                        startActivity(myIntent);
                    } catch (Exception e) {
                    }
                }
            });
            // Picasso loads the icon in the background and sets it into the row's image view when
            // it arrives.
            Picasso.get().load(curr.icon).into((ImageView) view.findViewById(R.id.ivImage));
            ((TextView) view.findViewById(R.id.txtTitle)).setText(curr.name);
            ((TextView) view.findViewById(R.id.txtTitle)).setTextColor(ThemeManager.getSocialTextColor());
            llSocialContainer.addView(view);
        }
    }

    @Override
    public void onGetSocialMediaThreadReturned(final ArrayList<SocialMedia> result) {
        // The thread may finish after the fragment is detached. getActivity is then null and the
        // result is dropped.
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // A null result leaves the cached links on screen.
                if (result != null) {
                    mSocialMedia = result;
                    showSocialMedia();
                }
            }
        });
    }

    @Override
    public void onGetBannerThreadReturned(final ArrayList<BannerData> result) {
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // A null result keeps the banners already shown.
                if (result != null) {
                    Log.e(TAG, "*****onGetBannerThreadReturned load new banner");

                    mBannerData.clear();
                    mBannerData.addAll(result);
                    refreshBanner();
                }
            }
        });
    }

    @Override
    public void onVerticalViewPagerSizeChanged(int w, int h) {
        // Same check as in onReloadData: the cached banners load only once the pager has a
        // non-zero width.
        if (mVerticalViewPager.getWidth() > 0) {
            Log.e(TAG, "onVerticalViewpagerSizeChanged!!!");
            mBannerData.clear();
            mBannerData.addAll(mMySharedPref.getBannerData(ThemeManager.mCurrTheme));
            refreshBanner();
        }
    }

    private void refreshBanner() {
        // Makes the pager call getItemPosition for each live page and getCount again, so pages
        // follow the new contents of mBannerData.
        mMyPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes any pending advance so the runnable does not move a pager whose view is gone.
        mHandler.removeCallbacks(mAutoUpdateRunnable);
    }

    @Override
    public boolean onBackPressed() {
        // This fragment never consumes the back press.
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e(TAG, "****setUserVisibleHint isVisibleToUser=" + isVisibleToUser);
        if (isVisibleToUser) {
            // The first advance happens after one full delay, not immediately.
            mHandler.postDelayed(mAutoUpdateRunnable, SharedData.AUTO_SLIDE_BANNER_TIME);
        } else {
            mHandler.removeCallbacks(mAutoUpdateRunnable);
        }
    }

    /**
     * Builds one BannerFragment per entry of mBannerData. The state adapter destroys pages that
     * leave the offscreen range and saves their state.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // position is always below getCount, so it indexes mBannerData directly.
            return BannerFragment.newInstance(mBannerData.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            // A live page keeps its place only if the banner it was built with is still in the
            // list. For example, if [A, B, C] becomes [B, C], the page for B returns 0 and the
            // page for A returns POSITION_NONE, so the pager removes it and creates pages anew.
            BannerFragment currFragment = (BannerFragment) object;
            int index = mBannerData.indexOf(currFragment.mBannerData);
            if (index >= 0)
                return index;
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // An empty list gives an empty pager.
            return mBannerData.size();
        }
    }

    /**
     * The page change callbacks exist only to satisfy the listener interface and do nothing.
     */
    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onOptionsItemSelected(MenuItem item, int id) {
    }
}
