/*
 * Launches the main screen and checks what a user sees first: the nine pager pages and their dot
 * indicator, and the station stream playing with the pause icon showing. It also checks the
 * theme's remote images and titles once cached, and the foreground notification the audio service
 * posts while streaming. Every test starts from launch(), which returns once the song title is
 * shown.
 */
package com.quaberio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentPagerAdapter;

import com.quaberio.ebsfm.R;
import com.quaberio.fragments.AboutUsFragment;
import com.quaberio.fragments.ChartFragment;
import com.quaberio.fragments.CrewFragment;
import com.quaberio.fragments.HomeFragment;
import com.quaberio.fragments.NetcastFragment;
import com.quaberio.fragments.NewsEventFragment;
import com.quaberio.fragments.PhotoVideoFragment;
import com.quaberio.fragments.PrivacyPolicyFragment;
import com.quaberio.fragments.ProgramFragment;
import com.quaberio.main.MainActivity;
import com.quaberio.service.MyAudioService;

import org.junit.Test;

public class LaunchTest extends AppTestBase {
    @Test
    public void showsTheNinePagesInMenuOrderAndStartsTheStationStream() {
        launch();
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager().getAdapter();
        // The order must hold because other tests open pages by index, for example page 1 for the
        // chart and page 7 for About Us.
        Class<?>[] expected = {HomeFragment.class, ChartFragment.class, CrewFragment.class,
                PhotoVideoFragment.class, ProgramFragment.class, NewsEventFragment.class,
                NetcastFragment.class, AboutUsFragment.class, PrivacyPolicyFragment.class};
        assertEquals(expected.length, adapter.getCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], adapter.getItem(i).getClass());
        }
        // One indicator dot per pager page.
        assertEquals(9, ((LinearLayout) mActivity.findViewById(R.id.llDotContainer)).getChildCount());
        assertEquals("STATIONS", text(mActivity, R.id.btnStations));

        // Launch alone starts the current station's stream, so the service URL is already set and
        // audio is playing.
        assertEquals("http://streaming.station1.example:8100", MyAudioService.URL);
        assertTrue(MyAudioService.isMediaPlaying());
        assertEquals(R.drawable.player_pause, imageRes(mActivity.findViewById(R.id.ibPlayPause)));
    }

    /**
     * Images Picasso sets are PicassoDrawable instances, so the simple class name tells a loaded
     * remote image from a resource drawable. A null drawable counts as not loaded.
     */
    private boolean isPicasso(int imageViewId) {
        Object drawable = ((ImageView) mActivity.findViewById(imageViewId)).getDrawable();
        return drawable != null && drawable.getClass().getSimpleName().equals("PicassoDrawable");
    }

    @Test
    public void mobileThemeIsCachedAndDrivesImagesAndTitles() {
        launch();
        // Loaded by Picasso from the cached theme's URLs, in place of the built-in drawables.
        assertTrue(mHost.runUntil(() -> isPicasso(R.id.ivBackground) && isPicasso(R.id.ivActionBg)
                && ((ImageView) mActivity.findViewById(R.id.ivAbLogo)).getDrawable() != null, WAIT));
        applyCachedTheme();
        // Both headers come from the cached theme once applyCachedTheme has reapplied it.
        assertEquals("ABOUT US", text(page(7).getView(), R.id.txtHeaderTitle));
        assertEquals("CHART", text(page(1).getView(), R.id.txtHeaderTitle));
    }

    @Test
    public void streamingShowsANotificationThatOpensTheMainScreen() {
        launch();
        NotificationManager manager = (NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the service's id, the same id expected for
        // startForeground below.
        Notification notification = shadowOf(manager).getNotification(MyAudioService.NOTIFICATION_ID);
        assertEquals("Playing...", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.lollipop_ebs, notification.getSmallIcon().getResId());
        // The content intent must target MainActivity, so tapping the notification returns to the
        // main screen.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // The service streams in the foreground, and leaves it when the stream stops.
        MyAudioService service = mHost.getService(MyAudioService.class);
        assertEquals(MyAudioService.NOTIFICATION_ID, shadowOf(service).getLastForegroundNotificationId());
        // Stopping audio through the activity must take the service out of the foreground.
        MainActivity.requestForStopAudio(mActivity);
        mHost.run(50);
        assertTrue(shadowOf(service).isForegroundStopped());
    }
}
