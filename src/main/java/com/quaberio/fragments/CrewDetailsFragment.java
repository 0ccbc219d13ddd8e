/*
 * Shows one crew member's profile: a header title from the current theme's data, then the photo,
 * nickname, full name, birth date, interest, Instagram, favorite singer or band, and motto. The
 * CrewDetailData is passed through the arguments under the key "data" by getFragment. onCreate
 * reads it back into mCrewData before onCreateView uses it.
 */
package com.quaberio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.quaberio.data.CrewDetailData;
import com.quaberio.data.MobileThemeData;
import com.quaberio.ebsfm.R;
import com.quaberio.main.BaseFragment;
import com.quaberio.theme.ThemeManager;

public class CrewDetailsFragment extends BaseFragment {

    CrewDetailData mCrewData;

    public CrewDetailsFragment() {

    }

    /**
     * This factory is the way to create the fragment, because onCreateView needs the data it puts
     * in the arguments.
     */
    public static CrewDetailsFragment getFragment(final CrewDetailData crewDetailData) {
        CrewDetailsFragment fragment = new CrewDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", crewDetailData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mCrewData stays null, and onCreateView then fails at its first field
        // access.
        if (getArguments() != null) {
            mCrewData = (CrewDetailData) getArguments().getSerializable("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.crew_detail_fragment, container, false);
        final TextView txtHeaderTitle = rootView.findViewById(R.id.txtHeaderTitle);
        // With no stored theme data, the header keeps whatever text the layout gives it.
        final MobileThemeData mobileThemeData = mMySharedPref.getMobileThemeData(ThemeManager.mCurrTheme);
        if(mobileThemeData != null){
            txtHeaderTitle.setText(mobileThemeData.getCrewTitle());
        }

        final TextView txtNickName = rootView.findViewById(R.id.txtNickName);
        txtNickName.setText(mCrewData.nickname);
        final ImageView ivImage = rootView.findViewById(R.id.ivImage);
        // The photo is loaded only when getImageUrl is non-empty, but the image itself comes from
        // getOriImageUrl.
        if (mCrewData.getImageUrl().length() > 0) {
            Picasso.get()
                    .load(mCrewData.getOriImageUrl())
                    .into(ivImage);
        }

        final TextView txtFullName = rootView.findViewById(R.id.txtFullName);
        txtFullName.setText(mCrewData.name);

        final TextView txtBirthDate = rootView.findViewById(R.id.txtBirthDate);
        txtBirthDate.setText(mCrewData.birthdate);

        final TextView txtInterest = rootView.findViewById(R.id.txtInterest);
        txtInterest.setText(mCrewData.interest);

        final TextView txtInstagram = rootView.findViewById(R.id.txtInstagram);
        txtInstagram.setText(mCrewData.instagram);

        final TextView txtFavorite = rootView.findViewById(R.id.txtFavorite);
        txtFavorite.setText(mCrewData.favorite_singer_band);

        final TextView txtMotto = rootView.findViewById(R.id.txtMotto);
        txtMotto.setText(mCrewData.motto);



        return rootView;
    }

    @Override
    public void onReloadData() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResetMyTheme() {
        super.onResetMyTheme();
    }

    @Override
    public void onOptionsItemSelected(final MenuItem item, int itemPos) {

    }
}
