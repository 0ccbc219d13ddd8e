/*
 * Shows an About Us screen whose header and body text come from the theme data stored for the
 * current theme. onCreateView binds the two text views and then calls onResetMyTheme to fill them.
 * Calling onResetMyTheme again re-reads the stored data for whichever theme is current.
 */
package com.quaberio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaberio.data.MobileThemeData;
import com.quaberio.ebsfm.R;
import com.quaberio.main.BaseFragment;
import com.quaberio.theme.ThemeManager;

public class AboutUsFragment extends BaseFragment {

    TextView txtHeaderTitle;
    TextView txtContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.about_us_fragment, container, false);

        txtHeaderTitle = rootView.findViewById(R.id.txtHeaderTitle);

        txtContent = rootView.findViewById(R.id.txtContent);
        onResetMyTheme();
        return rootView;
    }

    @Override
    public void onReloadData() {

    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves the back press to the host, because this screen keeps no inner
        // back stack.
        return false;
    }

    @Override
    public void onResetMyTheme() {
        super.onResetMyTheme();
        // The content is blanked first, so a missing theme record leaves it empty instead of
        // showing the previous theme's text. The header keeps its old title in that case.
        if(txtContent != null) {
            txtContent.setText("");
        }
        MobileThemeData mobileThemeData = mMySharedPref.getMobileThemeData(ThemeManager.mCurrTheme);
        if(mobileThemeData != null){
            if(txtHeaderTitle != null) {
                txtHeaderTitle.setText(mobileThemeData.getAboutUsTitle());
            }
            if(txtContent != null) {
                txtContent.setText(mobileThemeData.getAboutUsContent());
            }
        }
    }

    @Override
    public void onOptionsItemSelected(final MenuItem item, int itemPos) {

    }
}
