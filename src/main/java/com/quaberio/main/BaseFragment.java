/*
 * Gives pages shared hooks and a wait indicator. mMySharedPref is made in onAttach, so it exists
 * before onCreateView. showWait and hideWait add and remove a single ProgressBar on the page's
 * root view.
 */
package com.quaberio.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.quaberio.data.MySharedPref;

/**
 * Base of the app's pages. onResetMyTheme loads the page for the current station through
 * onReloadData; every page calls it at the end of onCreateView, and MainActivity calls it again
 * when the station changes.
 */
public abstract class BaseFragment extends Fragment {
    protected MySharedPref mMySharedPref;
    protected LayoutInflater mInflater;
    private ProgressBar mWaitView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mMySharedPref = new MySharedPref(context);
    }

    public void onResetMyTheme() {
        onReloadData();
    }

    /**
     * Does nothing here; pages that need the event override it.
     */
    public void onMainPlayerStarted() {
    }

    public abstract void onReloadData();

    public abstract boolean onBackPressed();

    public abstract void onOptionsItemSelected(MenuItem item, int id);

    /**
     * Shows a progress indicator over the page until hideWait.
     */
    public void showWait() {
        View root = getView();
        // Adds at most one indicator, and only when the page's root is a ViewGroup. The centre
        // gravity takes effect when that root is a FrameLayout.
        if (mWaitView == null && root instanceof ViewGroup) {
            mWaitView = new ProgressBar(getActivity());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = android.view.Gravity.CENTER;
            ((ViewGroup) root).addView(mWaitView, params);
        }
    }

    public void hideWait() {
        if (mWaitView != null) {
            ((ViewGroup) mWaitView.getParent()).removeView(mWaitView);
            // Cleared so the next showWait builds a fresh indicator.
            mWaitView = null;
        }
    }
}
