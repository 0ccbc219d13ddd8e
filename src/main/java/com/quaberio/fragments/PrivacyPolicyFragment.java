/*
 * Shows a privacy policy. It reads an HTML asset chosen by the theme, cuts out the head section,
 * and renders the rest into a TextView with Html.fromHtml.
 */
package com.quaberio.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaberio.ebsfm.R;
import com.quaberio.main.BaseFragment;
import com.quaberio.theme.ThemeManager;
import com.quaberio.tools.Utils;

public class PrivacyPolicyFragment extends BaseFragment {
	
	TextView txtHeaderTitle;
	TextView txtContent;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup)inflater.inflate(R.layout.privacy_policy_fragment, container, false);
		
		txtHeaderTitle = (TextView)rootView.findViewById(R.id.txtHeaderTitle);
		txtHeaderTitle.setText("Privacy Policy");
		
		String bodyHTML = Utils.readFileAsset(getActivity(), ThemeManager.getPrivacyPolicyFile());
		final String head = "<HEAD>";
		final String headClose = "</HEAD>";
		// The search is case-sensitive, so the asset must contain uppercase "<HEAD>" followed by
		// "</HEAD>". Example: "<HTML><HEAD><TITLE>x</TITLE></HEAD><BODY>…" becomes
		// "<HTML><BODY>…".
		int from = bodyHTML.indexOf(head);
		int to = bodyHTML.indexOf(headClose);
		String htmlContent = bodyHTML.substring(0, from) + bodyHTML.substring(to + headClose.length());
		txtContent = (TextView)rootView.findViewById(R.id.txtContent);
		txtContent.setText(Html.fromHtml(htmlContent));

		onResetMyTheme();
		return rootView;
	}

	@Override
	public void onResetMyTheme() {
		super.onResetMyTheme();
	}
	
	/**
	 * Returning false leaves back handling to the caller.
	 */
	public boolean onBackPressed() {
	    return false;
	}
	
	@Override
	public void onOptionsItemSelected(MenuItem menu, int itemId) {
	}

	@Override
	public void onReloadData() {
	}
}
