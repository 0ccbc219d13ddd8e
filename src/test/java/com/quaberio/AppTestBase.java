/*
 * Base for the app's Robolectric tests. Each test first resets the app's static player and theme
 * state, then launches MainActivity and drives its main looper through mHost until the screen
 * reaches the awaited state. launch() must run before the page, click and text helpers, since they
 * read mActivity. serveData points the stubs.data property at a temporary directory, and
 * startProcess and stopPlayers clear that property on both sides of every test.
 */
package com.quaberio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quaberio.data.MySharedPref;
import com.quaberio.ebsfm.R;
import com.quaberio.main.BaseFragment;
import com.quaberio.main.MainActivity;
import com.quaberio.main.MyApplication;
import com.quaberio.service.MyAudioService;
import com.quaberio.theme.ThemeManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.AndroidHost;

/**
 * Starts the app as the launcher does, with the stand-in servers answering from stubs/data. The
 * app keeps its state in statics, which outlive a test in Robolectric's class loader, so they start
 * clean here as in a new process. Each stream plays its playlist's first song.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Limit passed to every runUntil wait, in the same units as the run calls.
     */
    protected static final int WAIT = 15000;

    protected AndroidHost mHost;
    protected ActivityController<MainActivity> mController;
    protected MainActivity mActivity;

    @Before
    public void startProcess() {
        System.clearProperty("stubs.data");
        // A very long song length keeps the current song from changing mid-test, so the title
        // asserted after launch stays put.
        System.setProperty("stubs.songSeconds", "1000000");
        ThemeManager.setTheme(ThemeManager.THEME_EBS);
        // Statics keep their values across tests in the same class loader, so each one is set back
        // here to what a fresh process would hold.
        MyAudioService.URL = null;
        MyAudioService.mLastStream = null;
        MyAudioService.msPlayerMode = MyAudioService.PLAYER_STOP;
        MyAudioService.exoPlayer = null;
        MyAudioService.mediaPlayer = null;
        MyApplication.mCurrPlayChartData = null;
        MyApplication.mCurrPlayNetcastData = null;
        MyApplication.mEqualizer = null;
        mHost = new AndroidHost();
    }

    @After
    public void stopPlayers() {
        System.clearProperty("stubs.data");
        // Stopping through the activity lets the service wind down in the app's own way before
        // quicklyStopPlayer tears down what remains. Tests that never launched go straight to that
        // call.
        if (mActivity != null) {
            MainActivity.requestForStopAudio(mActivity);
            mHost.run(20);
        }
        MyAudioService.quicklyStopPlayer();
    }

    /**
     * Launches MainActivity and runs until the current song shows.
     */
    protected MainActivity launch() {
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        mActivity = mController.get();
        // The song title is filled only once now-playing data arrives, so a non-empty title marks
        // the launch as complete. The extra run lets work queued by that update finish.
        mHost.runUntil(() -> text(mActivity, R.id.txtSongTitle).length() > 0, WAIT);
        mHost.run(500);
        return mActivity;
    }

    /**
     * Waits until the current station's theme is cached, then applies the theme again as picking
     * the station does, so that the pages read their titles from the cache.
     */
    protected void applyCachedTheme() {
        MySharedPref pref = new MySharedPref(mActivity);
        // getMobileThemeData returns null until the theme for the current station has been stored,
        // and runUntil polls for that.
        assertTrue(mHost.runUntil(() -> pref.getMobileThemeData(ThemeManager.mCurrTheme) != null, WAIT));
        // Reapplying after the cache is filled makes the pages read their titles from it, which
        // the page header assertions depend on.
        mActivity.resetTheme();
    }

    protected ViewPager pager() {
        return mActivity.findViewById(R.id.pager);
    }

    protected BaseFragment page(int position) {
        // Relies on the app's adapter handing back the same fragment the pager shows, since
        // callers read getView() from the result.
        return (BaseFragment) ((FragmentPagerAdapter) pager().getAdapter()).getItem(position);
    }

    protected void click(View view) {
        view.performClick();
        // A short run lets the handlers queued by the click execute before the caller asserts.
        mHost.run(50);
    }

    protected void clickItem(AbsListView list, int position) {
        list.performItemClick(row(list, position), position, position);
        mHost.run(50);
    }

    protected static View row(AbsListView list, int position) {
        // Each call builds a new row from the adapter's current data, so it reflects state changes
        // without waiting for the list to lay out again. Clicks on it reach only listeners the
        // adapter attaches.
        return list.getAdapter().getView(position, null, list);
    }

    protected static String text(Object root, int id) {
        // Accepts either a View or an Activity as root. Any other type fails the cast, and an id
        // that is not found throws a NullPointerException.
        View view = root instanceof View ? ((View) root).findViewById(id) : ((android.app.Activity) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    protected static int imageRes(ImageView view) {
        // Returns the resource id the drawable was created from, which tests compare with
        // R.drawable values to tell play from pause icons and on dots from off dots.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    protected static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected Intent nextStartedActivity() {
        // Takes the next started intent off Robolectric's queue, so two calls in a row return two
        // different starts.
        return shadowOf(mActivity).getNextStartedActivity();
    }

    /**
     * Serves the given files, pairs of relative path and content, instead of stubs/data.
     */
    protected static Path serveData(String... pathsAndContents) throws IOException {
        Path dir = Files.createTempDirectory("stubs-data");
        // Arguments alternate between path and content, so an odd count throws
        // ArrayIndexOutOfBoundsException. With no arguments the directory stays empty and nothing
        // can be served, which a crew test uses to prove a value came from memory.
        for (int i = 0; i < pathsAndContents.length; i += 2) {
            Path file = dir.resolve(pathsAndContents[i]);
            Files.createDirectories(file.getParent());
            Files.write(file, pathsAndContents[i + 1].getBytes("UTF-8"));
        }
        // The override lasts one test only, because startProcess and stopPlayers both clear this
        // property.
        System.setProperty("stubs.data", dir.toString());
        return dir;
    }
}
