/*
 * Checks how the main screen reacts to what its servers answer: the version-check dialog, failed
 * page fetches, cueing a video and the five-minute page refresh. serveData sets the files to be
 * served, before launch or before a reload. launchWithAppInfo waits for the MainActivity log line
 * written after the comparison, so latestAlert then shows the result, or null when no dialog
 * opened.
 */
package com.quaberio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quaberio.ebsfm.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class ServerAnswersTest extends AppTestBase {
    private static final String PLAYLIST = "station1/playlist.txt";
    private static final String SONG = "Morning Light - The Sample Band";

    private AlertDialog launchWithAppInfo(String appInfo) throws Exception {
        // Serves the playlist with its current song and the given app info, so the version check
        // reads this JSON.
        serveData(PLAYLIST, SONG, "www/app_info.json", appInfo);
        launch();
        // The check is logged once the fetched app info has been compared with this version.
        assertTrue(mHost.runUntil(() -> ShadowLog.getLogsForTag("MainActivity").stream()
                .anyMatch(log -> log.msg.startsWith("@@@ onGetAppInfoThreadReturned")), WAIT));
        return latestAlert();
    }

    @Test
    public void newerVersionOffersUpdateOrNot() throws Exception {
        // Version 37, not forced: the dialog shows the info text as its message, the negative
        // button stays visible, and the positive button opens a store page for this package.
        AlertDialog dialog = launchWithAppInfo("{\"androidVersion\": 37, \"info\": \"Bug fixes\", \"isForceUpgrade\": false}");
        assertTrue(dialog.isShowing());
        assertEquals("Versi Baru", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Bug fixes", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Tidak", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent store = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.quaberio.ebsfm", store.getDataString());
    }

    @Test
    public void forcedUpgradeLeavesUpdateAsTheOnlyWayOut() throws Exception {
        // A forced upgrade hides the negative button and cannot be cancelled, so only the positive
        // Update button can close the dialog.
        AlertDialog dialog = launchWithAppInfo("{\"androidVersion\": 40, \"info\": \"Required\", \"isForceUpgrade\": true}");
        assertTrue(dialog.isShowing());
        assertEquals("Update", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void currentVersionShowsNoDialog() throws Exception {
        // Version 36 opens no dialog even when forced is true, so the force flag only matters for
        // a newer version.
        assertNull(launchWithAppInfo("{\"androidVersion\": 36, \"info\": \"\", \"isForceUpgrade\": true}"));
    }

    @Test
    public void failedFetchesKeepTheCachedListsAndSayTheConnectionFailed() throws Exception {
        launch();
        // Each pair is a page index and the id of its list view; the counts are recorded once each
        // page has loaded.
        int[][] lists = {{1, R.id.lvListView}, {2, R.id.gvGridView}, {4, R.id.lvListView}, {6, R.id.lvListView}};
        int[] counts = new int[lists.length];
        for (int i = 0; i < lists.length; i++) {
            AbsListView list = page(lists[i][0]).getView().findViewById(lists[i][1]);
            assertTrue(mHost.runUntil(() -> list.getCount() > 0, WAIT));
            counts[i] = list.getCount();
        }

        // After this only the playlist is served, so the page reloads that follow cannot get their
        // data.
        serveData(PLAYLIST, SONG);
        ShadowToast.reset();
        // Picking the same station again reloads every page.
        click(mActivity.findViewById(R.id.btnStations));
        mHost.run(900);
        clickItem(mActivity.findViewById(R.id.lvStationSliding), 2);
        // At least four toasts are expected, one for each page, and the latest must be the
        // connection error; every list keeps the count it had before.
        assertTrue(mHost.runUntil(() -> ShadowToast.shownToastCount() >= 4, WAIT));
        assertEquals(mActivity.getString(R.string.error_connection), ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < lists.length; i++) {
            assertEquals(counts[i], ((AbsListView) page(lists[i][0]).getView().findViewById(lists[i][1])).getCount());
        }
    }

    @Test
    public void loadVideoCuesItInTheMainScreenAndPagesRefreshEveryFiveMinutes() throws Exception {
        launch();
        // The id is taken from the short link with its time parameter ignored, and the slot's
        // first child reports the video as cued.
        mActivity.loadVideo("https://youtu.be/abcdefghijk?t=10");
        mHost.run(50);
        FrameLayout slot = mActivity.findViewById(R.id.fragment_youtube_player);
        assertEquals("YouTube video abcdefghijk (cued)", ((TextView) slot.getChildAt(0)).getText().toString());

        serveData(PLAYLIST, SONG);
        ShadowToast.reset();
        // Four minutes plus one more second of host time show no toast; one more minute reaches
        // five, the refresh runs against the missing data, and a toast follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        mHost.run(1000);
        assertEquals(0, ShadowToast.shownToastCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(mHost.runUntil(() -> ShadowToast.shownToastCount() > 0, WAIT));
    }
}
