/*
 * Builds the per-screen helpers in onCreate before the layout is set. Subclasses can therefore use
 * mContext, mMySharedPref and mTracker once super.onCreate returns. It also adds two message
 * helpers for showing errors and simple dialogs.
 */
package com.quaberio.main;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.Tracker;
import com.quaberio.data.MySharedPref;
import com.quaberio.ebsfm.R;

/**
 * Base of the app's screens: sets the content view from getLayoutXML and hands subclasses the
 * context, the preferences and the analytics tracker.
 */
public abstract class BaseActionBarActivity extends AppCompatActivity {
    /**
     * Set before super.onCreate; true hides the action bar.
     */
    protected boolean mHideActionBar = false;
    protected Context mContext;
    protected MySharedPref mMySharedPref;
    protected Tracker mTracker;

    public abstract int getLayoutXML();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mMySharedPref = new MySharedPref(this);
        mTracker = ((MyApplication) getApplication()).getDefaultTracker();

        // getSupportActionBar is null when the theme has no action bar, in which case there is
        // nothing to hide.
        if (mHideActionBar && getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Set last, so the layout is inflated after the fields above are ready.
        setContentView(getLayoutXML());
    }

    public void showErrorConnection() {
        Toast.makeText(this, R.string.error_connection, Toast.LENGTH_SHORT).show();
    }

    public void ShowSimpleDialog(String title, String message) {
        // The OK button has no listener, so pressing it only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
