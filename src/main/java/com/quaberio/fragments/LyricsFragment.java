/*
 * Shows one song's title, artist and lyrics. getFragment stores the CoverLyricData in the argument
 * bundle under "data", onCreate reads it back, and onCreateView writes its fields into three text
 * views. The fragment needs to be made through getFragment, since without arguments mLyricData
 * stays null and onCreateView dereferences it.
 */
package com.quaberio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaberio.data.CoverLyricData;
import com.quaberio.ebsfm.R;
import com.quaberio.main.BaseFragment;

public class LyricsFragment extends BaseFragment {
    CoverLyricData mLyricData;

    public static LyricsFragment getFragment(CoverLyricData lyricData) {
        LyricsFragment instance = new LyricsFragment();
        Bundle args = new Bundle();
        // Kept as a Serializable argument so that the data is restored from the bundle when the
        // system recreates the fragment.
        args.putSerializable("data", lyricData);

        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mLyricData stays null.
        if (getArguments() != null) {
            mLyricData = (CoverLyricData) getArguments().getSerializable("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.lyric_fragment, container, false);
        LinearLayout llContainer = (LinearLayout) root.findViewById(R.id.llContainer);
        llContainer.setFocusable(true);
        llContainer.setFocusableInTouchMode(true);

        ((TextView) root.findViewById(R.id.txtTitle)).setText(mLyricData.song);
        ((TextView) root.findViewById(R.id.txtArtist)).setText(mLyricData.artist);
        ((TextView) root.findViewById(R.id.txtLyric)).setText(mLyricData.lyrics);

        return root;
    }

    @Override
    public void onResetMyTheme() {
        super.onResetMyTheme();
    }

    @Override
    public void onOptionsItemSelected(MenuItem item, int id) {

    }

    @Override
    public boolean onBackPressed() {
        // Back presses are never consumed here.
        return false;
    }

    @Override
    public void onReloadData() {
    }
}
