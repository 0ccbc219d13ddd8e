/*
 * Displays one banner image sized to its container, and opens the banner's link in an external
 * viewer when the image is tapped. The BannerData travels in the fragment arguments under the key
 * "data". newInstance stores it there, and onCreateView reads it back into mBannerData, which the
 * click listener and the image loading then share.
 */
package com.quaberio.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.quaberio.data.BannerData;
import com.quaberio.ebsfm.R;
import com.quaberio.main.BaseFragment;

public class BannerFragment extends BaseFragment {

    private static final String TAG = "BannerFragment";
    public BannerData mBannerData;

    /**
     * data must be non-null, since toString is called on it before anything else.
     */
    public static BannerFragment newInstance(BannerData data) {
        Log.e(TAG, "newInstance = " + data.toString());
        BannerFragment f = new BannerFragment();
        // Supply the banner data as an argument.
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        f.setArguments(args);
        return f;
    }

    /**
     * Shows the banner image; tapping it opens the banner's link.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_layout, container, false);
        final ImageView mImageView = (ImageView)v.findViewById(R.id.ivImage);
        // This expects arguments set by newInstance; a fragment created another way has no
        // arguments to read.
        mBannerData = (BannerData) getArguments().getSerializable("data");
        mImageView.setTag(mBannerData);

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty url makes the tap do nothing.
                if (mBannerData.url != null && mBannerData.url.length() > 0) {
                    // Any exception, for example no app able to handle the view intent, is
                    // swallowed, so a bad link never crashes the screen.
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(mBannerData.url));
                        startActivity(i);
                    } catch (Exception e) {}
                }
            }
        });
        // The image is loaded only once the container has a measured size and the banner supplies
        // a URL for that size. A container still at 0x0, as before layout, leaves the image blank
        // with no retry.
        if (container.getWidth() > 0 && container.getHeight() > 0 &&
                mBannerData.getImageUrl(container.getWidth(), container.getHeight()).length() > 0) {
            Log.e(TAG, "@@@ CONTAINER OK @@@ = " +
                    "container.getWidth()=" + container.getWidth() +
                    ", container.getHeight()=" + container.getHeight() +
                    ", load image " + mBannerData.getImageUrl(container.getWidth(), container.getHeight()));

            // resize plus centerCrop fills the container exactly. For example, a square image in a
            // 1080x400 container is scaled to 1080x1080, and only the middle 400 rows are kept.
            Picasso.get()
                    .load(mBannerData.getImageUrl(container.getWidth(), container.getHeight()))
                    .resize(container.getWidth(), container.getHeight())
                    .centerCrop()
                    .into(mImageView);

        } else {
            Log.e(TAG, "@@@ CONTAINER ZEROOOO @@@ = " +
                    "container.getWidth()=" + container.getWidth() +
                    ", container.getHeight()=" + container.getHeight());
        }
        return v;
    }

    @Override
    public void onReloadData() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onOptionsItemSelected(final MenuItem item, int itemPos) {

    }
}
