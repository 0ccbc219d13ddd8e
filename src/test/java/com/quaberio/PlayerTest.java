/*
 * Exercises the audio service through the main screen: play and pause, stream errors, volume, the
 * equalizer screen and phone call states. State is read from static fields of MyAudioService and
 * MyApplication, which the whole app shares, and from the drawable on the play/pause button.
 * ExoPlayer plays the live stream, and a source it cannot load falls back to MediaPlayer. Under
 * Robolectric, ShadowMediaPlayer plays such a source only after a MediaInfo has been registered
 * for its data source, which is why each fallback test registers one before playback begins.
 */
package com.quaberio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Visualizer;
import android.telephony.TelephonyManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.quaberio.data.ChartData;
import com.quaberio.data.MySharedPref;
import com.quaberio.ebsfm.R;
import com.quaberio.equalizer.AudioFxActivity;
import com.quaberio.fragments.ChartFragment;
import com.quaberio.main.MyApplication;
import com.quaberio.service.MyAudioService;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

public class PlayerTest extends AppTestBase {
    /**
     * MISSING_MP3 is the source that forces the fallback, and STREAM is the address the service
     * must hold after the live stream restarts.
     */
    private static final String MISSING_MP3 = "http://api.station1.example/audio/missing.mp3";
    private static final String STREAM = "http://streaming.station1.example:8100";

    private ImageButton playPause() {
        return mActivity.findViewById(R.id.ibPlayPause);
    }

    @Test
    public void playPauseStopsAndRestartsTheLiveStream() {
        launch();
        // The player is kept before the click because stopping may replace the static field, and
        // the test later needs this exact instance's playback thread.
        SimpleExoPlayer player = MyAudioService.exoPlayer;
        click(playPause());
        mHost.run(300);
        assertFalse(MyAudioService.isMediaPlaying());
        assertEquals(R.drawable.player_play, imageRes(playPause()));
        // Released, so its playback thread ends.
        assertTrue(mHost.runUntil(() -> !player.getPlaybackLooper().getThread().isAlive(), WAIT));

        click(playPause());
        // The restart happens asynchronously, so the test waits for PLAYER_PLAYING and then runs
        // 100 ms more before checking the address and the icon.
        assertTrue(mHost.runUntil(() -> MyAudioService.msPlayerMode == MyAudioService.PLAYER_PLAYING, WAIT));
        mHost.run(100);
        assertEquals(STREAM, MyAudioService.URL);
        assertEquals(R.drawable.player_pause, imageRes(playPause()));
    }

    @Test
    public void aStreamErrorShowsTheErrorDialogAndClearsNowPlaying() {
        launch();
        // ExoPlayer cannot load the entry, so the service falls back to MediaPlayer, which fails
        // as it starts.
        ShadowMediaPlayer.MediaInfo failing = new ShadowMediaPlayer.MediaInfo(600000, 0);
        // The media lasts 600000 ms and has no preparation delay, and an error with what 1 and
        // extra 0 is scheduled 500 ms into playback, so the fallback player fails soon after it
        // starts.
        failing.scheduleErrorAtOffset(500, 1, 0);
        // This must be registered before onPlayMusic runs, because the shadow looks up the info
        // when the data source is set.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MISSING_MP3), failing);
        ChartFragment chart = (ChartFragment) page(1);
        ListView list = chart.getView().findViewById(R.id.lvListView);
        assertTrue(mHost.runUntil(() -> list.getCount() > 0, WAIT));
        ChartData entry = (ChartData) list.getAdapter().getItem(0);
        // The first chart entry is pointed at the failing source, so onPlayMusic plays that source
        // instead of the entry's own file.
        entry.mp3 = MISSING_MP3;
        chart.onPlayMusic(entry);
        assertTrue(mHost.runUntil(() -> latestAlert() != null && latestAlert().isShowing(), WAIT));
        assertEquals(mActivity.getString(R.string.error_streaming),
                text(latestAlert().findViewById(android.R.id.message).getRootView(), android.R.id.message));
        // After the error there is no current chart entry, and the button shows the play drawable
        // again.
        assertNull(MyApplication.mCurrPlayChartData);
        assertEquals(R.drawable.player_play, imageRes(playPause()));
    }

    @Test
    public void volumeButtonKeepsTheLevelAndVolumeActionSetsIt() {
        launch();
        AudioManager audio = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        click(mActivity.findViewById(R.id.ibSound));
        // Clicking the sound button must leave the music volume at the 3 set above.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // The level is passed as the string "7" and becomes stream volume index 7 after a 50 ms
        // run.
        mActivity.requestForAudioVolume(mActivity, "7");
        mHost.run(50);
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void equalizerOpensOverTheMediaPlayerAndItsLevelsAreAppliedAgain() {
        launch();
        click(mActivity.findViewById(R.id.ibEqualizer));
        // While ExoPlayer plays, the equalizer button starts no activity, because no MediaPlayer
        // session exists yet.
        assertNull("ExoPlayer plays the stream, so there is no MediaPlayer session", nextStartedActivity());

        // ExoPlayer cannot load this source, so the service falls back to MediaPlayer.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MISSING_MP3), new ShadowMediaPlayer.MediaInfo(600000, 0));
        // Stopping first makes the next play build a new fallback player; MyApplication.mEqualizer
        // appears only once that player's session exists.
        mActivity.doStop();
        mActivity.doPlay(MISSING_MP3);
        assertTrue(mHost.runUntil(() -> MyApplication.mEqualizer != null, WAIT));

        click(mActivity.findViewById(R.id.ibEqualizer));
        Intent intent = nextStartedActivity();
        assertEquals(AudioFxActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AudioFxActivity> fxController = Robolectric.buildActivity(AudioFxActivity.class, intent).setup();
        // Turning the screen releases the visualizer that the old screen attached.
        Visualizer visualizer = ReflectionHelpers.getField(fxController.get(), "mVisualizer");
        fxController.recreate();
        try {
            visualizer.getEnabled();
            fail();
        } catch (IllegalStateException expected) {
        }
        AudioFxActivity fx = fxController.get();
        Equalizer equalizer = MyApplication.mEqualizer;
        assertEquals(1, ((LinearLayout) fx.findViewById(R.id.linearLayoutVisual)).getChildCount());
        // The visual layout holds one child, and the equalizer layout holds two children for each
        // band.
        assertEquals(equalizer.getNumberOfBands() * 2, ((LinearLayout) fx.findViewById(R.id.linearLayoutEqual)).getChildCount());

        short min = equalizer.getBandLevelRange()[0];
        ((SeekBar) fx.findViewById(1)).setProgress(700);
        assertEquals(min + 700, new MySharedPref(mActivity).getBandLevel((short) 1));

        mActivity.doStop();
        mActivity.doPlay(MISSING_MP3);
        // Each new play creates a new Equalizer, so the test waits for an instance other than the
        // old one before checking that the saved level was applied to it.
        assertTrue(mHost.runUntil(() -> MyApplication.mEqualizer != null && MyApplication.mEqualizer != equalizer, WAIT));
        assertEquals(min + 700, MyApplication.mEqualizer.getBandLevel((short) 1));

        // The live stream coming back, as after a completed track, releases the fallback player.
        MediaPlayer fallback = MyAudioService.mediaPlayer;
        mActivity.doPlay(STREAM);
        assertTrue(mHost.runUntil(() -> MyAudioService.msPlayerMode == MyAudioService.PLAYER_PLAYING && MyAudioService.exoPlayer != null, WAIT));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(fallback).getState());
    }

    @Test
    public void aCallStopsTheStreamAndIdleResumesIt() {
        launch();
        TelephonyManager telephony = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
        // A ringing call stops playback and clears exoPlayer, and the idle state afterwards starts
        // a new player.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        mHost.run(100);
        assertFalse(MyAudioService.isMediaPlaying());
        assertNull(MyAudioService.exoPlayer);

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(mHost.runUntil(() -> MyAudioService.msPlayerMode == MyAudioService.PLAYER_PLAYING, WAIT));
        assertNotNull(MyAudioService.exoPlayer);
    }
}
