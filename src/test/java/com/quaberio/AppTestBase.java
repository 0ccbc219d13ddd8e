package com.quaberio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.quaberio.ebsfm.R;
import com.quaberio.main.MainActivity;
import com.quaberio.main.MyApplication;
import com.quaberio.service.MyAudioService;
import com.quaberio.theme.ThemeManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.AndroidHost;

/**
 * Starts the app as the launcher does, with the stand-in servers answering. The app keeps its
 * state in statics, which outlive a test in Robolectric's class loader, so they start clean here
 * as in a new process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected AndroidHost mHost;
    protected ActivityController<MainActivity> mController;
    protected MainActivity mActivity;

    @Before
    public void startProcess() {
        System.clearProperty("stubs.data");
        ThemeManager.setTheme(0);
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
        if (mActivity != null) {
            MainActivity.requestForStopAudio(mActivity);
            mHost.run(20);
        }
        MyAudioService.quicklyStopPlayer();
    }

    protected MainActivity launch() {
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        mActivity = mController.get();
        mHost.run(1500);
        return mActivity;
    }

    protected ViewPager pager() {
        return mActivity.findViewById(R.id.pager);
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
