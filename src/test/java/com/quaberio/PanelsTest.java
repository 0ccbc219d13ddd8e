/*
 * Drives the main screen's two sliding panels through clicks and simulated time. The stations
 * panel's list switches the theme, the stream and the page contents, and the navigation panel's
 * list moves the pager. Each test calls launch first, and after every panel open or close it
 * advances the host by 900 ms before checking visibility. Back presses close an open panel before
 * they step the pager home, and the task moves to the background only on a back press from the
 * first page.
 */
package com.quaberio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.quaberio.data.MenuData;
import com.quaberio.ebsfm.R;
import com.quaberio.service.MyAudioService;
import com.quaberio.theme.ThemeManager;

import org.junit.Test;

public class PanelsTest extends AppTestBase {
    /**
     * Both helpers look the list up again on each call, so they always return the view in the
     * current layout.
     */
    private ListView stations() {
        return mActivity.findViewById(R.id.lvStationSliding);
    }

    private ListView navigation() {
        return mActivity.findViewById(R.id.lvNavigationSliding);
    }

    @Test
    public void pickingAStationSwitchesThemeStreamAndPages() {
        launch();
        click(mActivity.findViewById(R.id.btnStations));
        mHost.run(900);
        assertEquals(View.VISIBLE, stations().getVisibility());
        // Row 1 must be the station whose id is THEME_MERDEKA, because the click below picks the
        // station by this row position.
        MenuData merdeka = (MenuData) stations().getAdapter().getItem(1);
        assertEquals(ThemeManager.THEME_MERDEKA, merdeka.mId);

        clickItem(stations(), 1);
        assertEquals(ThemeManager.THEME_MERDEKA, ThemeManager.mCurrTheme);
        assertTrue(merdeka.mIsStationOn);
        // Only the picked row keeps the on flag, so the station in row 2 must now be off.
        assertFalse(((MenuData) stations().getAdapter().getItem(2)).mIsStationOn);
        // The song title arrives after the stream switch, so the test polls for it, up to WAIT,
        // instead of reading it once.
        assertTrue(mHost.runUntil(() -> "Slow River".equals(text(mActivity, R.id.txtSongTitle)), WAIT));
        assertEquals("http://streaming.station2.example:8020", MyAudioService.URL);
        ListView chart = page(1).getView().findViewById(R.id.lvListView);
        // The chart on page 1 reloads for the new station, so the test waits until it has rows and
        // its first title matches the song now playing.
        assertTrue(mHost.runUntil(() -> chart.getCount() > 0 && "Slow River".equals(text(row(chart, 0), R.id.txtTitle)), WAIT));
        assertEquals(View.GONE, stations().getVisibility());
        // The header title is checked only after applyCachedTheme has run.
        applyCachedTheme();
        assertEquals("TOP 20", text(page(1).getView(), R.id.txtHeaderTitle));
    }

    @Test
    public void navigationMovesThePagerAndBackStepsHomeThenToBackground() {
        launch();
        click(mActivity.findViewById(R.id.ibSettings));
        mHost.run(900);
        // Nine entries are expected, and entry 1's text is compared with its trailing spaces
        // included.
        assertEquals(9, navigation().getAdapter().getCount());
        assertEquals("CHART  ", ((MenuData) navigation().getAdapter().getItem(1)).mText);

        clickItem(navigation(), 4);
        mHost.run(900);
        // The list position picked, 4, is also the pager index that becomes current.
        assertEquals(4, pager().getCurrentItem());
        assertEquals(View.GONE, navigation().getVisibility());

        // The first back press returns the pager to page 0 without leaving; only the second one,
        // made on page 0, moves the task back.
        mActivity.onBackPressed();
        assertEquals(0, pager().getCurrentItem());
        assertFalse(shadowOf(mActivity).isTaskMovedToBack());
        mActivity.onBackPressed();
        assertTrue(shadowOf(mActivity).isTaskMovedToBack());
    }

    @Test
    public void backOrATapOutsideClosesAnOpenPanel() {
        launch();
        click(mActivity.findViewById(R.id.ibSettings));
        mHost.run(900);
        // A back press while a panel is open closes the panel instead of changing the page.
        mActivity.onBackPressed();
        mHost.run(900);
        assertEquals(View.GONE, navigation().getVisibility());

        click(mActivity.findViewById(R.id.btnStations));
        mHost.run(900);
        View backLayer = mActivity.findViewById(R.id.llSlidingBackLayer);
        assertEquals(View.VISIBLE, backLayer.getVisibility());
        long now = SystemClock.uptimeMillis();
        // The down and up events share one time and the point (10, 10), which makes a tap inside
        // the back layer; the layer then closes the panel and hides itself.
        backLayer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        backLayer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        mHost.run(900);
        assertEquals(View.GONE, stations().getVisibility());
        assertEquals(View.GONE, backLayer.getVisibility());
        // Closing the panel this way leaves the pager on page 0.
        assertEquals(0, pager().getCurrentItem());
    }
}
