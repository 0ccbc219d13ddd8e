/*
 * Runs an Android foreground service that plays an internet radio stream from the static URL and
 * reports its progress through broadcasts. An AUDIO_STREAM_ACTION start builds an ExoPlayer and
 * shows the notification. The player's state callbacks lead to onPrepared or onCompletion, and an
 * ExoPlayer error switches playback to a MediaPlayer on the same URL. Each onPrepared replaces the
 * thread that scrapes ShoutCast metadata every five seconds. A phone-state listener stops playback
 * for calls and starts it again once the line is idle. Callers must set URL before they send the
 * stream action.
 */
package com.quaberio.service;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.quaberio.ebsfm.R;
import com.quaberio.main.MainActivity;
import com.quaberio.theme.ThemeManager;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import net.valbevio.streamscraper.ScrapeException;
import net.valbevio.streamscraper.Scraper;
import net.valbevio.streamscraper.Stream;
import net.valbevio.streamscraper.scraper.ShoutCastScraper;

public class MyAudioService extends Service implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

	private static final String TAG = "MyAudioService";
	/**
	 * Read on every stream start, by the MediaPlayer fallback and by each metadata scrape, so a
	 * change takes effect at the next of these.
	 */
	public static String URL;
	/**
	 * Overwritten for every scraped stream, so after a scrape it holds the last entry of the
	 * returned list.
	 */
	public static Stream mLastStream = null;
	/**
	 * Used both as the incoming command and as the status broadcast, whose extras are
	 * SHOW_LOADING, SUCCESS, error, COMPLETED or STOPPED.
	 */
	public static final String AUDIO_STREAM_ACTION = "ebs.AUDIO_STREAM";
	public static final String AUDIO_VOLUME_ACTION = "ebs.AUDIO_VOLUME_ACTION";
	public static final String STOP_ACTION = "ebs.STOP_ACTION";
	/**
	 * Broadcast once per scraped stream, with the Stream in the "stream" extra.
	 */
	public static final String METADATA_ACTION = "ebs.METADATA";

	/**
	 * Set in onCreate so that the phone listener can call stopPlayer on the running instance.
	 */
	private static MyAudioService msAudioService = null;
	private static Context msContext = null;

	/**
	 * The same id is passed to startForeground and cancel, so each start replaces one
	 * notification.
	 */
	public final static int NOTIFICATION_ID = 234211213;

	// PLAYER STATES
	public static final int PLAYER_STOP = 0;
	public static final int PLAYER_LOADING = 1;
	public static final int PLAYER_PLAYING = 2;

	/**
	 * Set to LOADING by doStreamTask, to PLAYING by onPrepared, and to STOP by onError and the
	 * stop methods; onCompletion leaves it unchanged.
	 */
	public static int msPlayerMode = PLAYER_STOP;

	/**
	 * Static so that quicklyStopPlayer can release them without a service instance; after
	 * doStreamTask only exoPlayer is set, and after the fallback only mediaPlayer is set.
	 */
	public static SimpleExoPlayer exoPlayer;
	public static MediaPlayer mediaPlayer;

	NotificationManager notificationManager;

	private final int RETRY_TIME = 10;
	/**
	 * Reset to zero by a non-retry stream start and by each successful prepare.
	 */
	private int mCurrRetryTime = 0;
	private final long DELAY_RETRY = 5000;
	private Handler mHandler = new Handler();
	/**
	 * Kept for stopSelf, so a stop only ends the service if no newer start has arrived.
	 */
	private int mLastStartId;

	TelephonyManager telephonyManager;
	boolean isGettingCallbacks = false;

	/**
	 * Also true while loading, because only PLAYER_STOP counts as not playing.
	 */
	public static boolean isMediaPlaying() {
		Log.e(TAG, "@@@ isMediaPlaying mode=" + msPlayerMode);
		return msPlayerMode != PLAYER_STOP;
	}

	/**
	 * An existing path passes without a check that it is a directory; the exception is thrown only
	 * when mkdirs fails.
	 */
	public static void createDirectory(String path) throws Exception {
		File folder = new File(path);
		boolean success = true;
		if (!folder.exists()) {
			success = folder.mkdirs();
		}
		if (!success) {
			throw new Exception("Please insert sd card");
		}

	}

	public MyAudioService() {

	}

	@Override
	public IBinder onBind(Intent arg0) {
		// Binding is refused; all control goes through start intents and all results go out as
		// broadcasts.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.e(TAG, "onCreate");
		msContext = this;
		msAudioService = this;
		setPhoneListener();
		notificationManager = (NotificationManager) msContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Handles the stream, volume and stop actions sent to the service.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		mLastStartId = startId;

		// A sticky restart delivers a null intent, which falls through here and leaves the player
		// stopped.
		if (intent != null && intent.getAction() != null) {
			String action = intent.getAction();

			Log.e(TAG, "onStartCommand " + action);
			if (action.equals(AUDIO_STREAM_ACTION)) {
				// A start without the "retry" extra counts as fresh, so the retry counter starts
				// over.
				boolean retry = intent.getBooleanExtra("retry", false);
				if (!retry) {
					mCurrRetryTime = 0;
				}

				try {
					doStreamTask();
				} catch (IllegalArgumentException e) {
					System.out.println(e);
					e.printStackTrace();
				} catch (IllegalStateException e) {
					System.out.println(e);
					e.printStackTrace();
				} catch (IOException e) {
					System.out.println(e);
					e.printStackTrace();
				}
			} else if (action.equals(AUDIO_VOLUME_ACTION)) {
				// The VOLUME extra must be a decimal string; anything else makes parseInt throw
				// outside the catch blocks.
				setVolume(intent.getStringExtra("VOLUME"));
			} else if (action.equals(STOP_ACTION)) {
				stopPlayer();
			}
		}
		return START_STICKY;
	}

	private void doStreamTask() throws IllegalArgumentException, IllegalStateException, IOException {
		Log.e(TAG, "initiMediaPlayer " + URL );

		// Mode and the loading broadcast come first, so listeners show loading even if building
		// the player fails.
		msPlayerMode = PLAYER_LOADING;
		Intent intent = new Intent(AUDIO_STREAM_ACTION);
		intent.putExtra("SHOW_LOADING",true);
		sendBroadcast(intent);

		// Drops the previous players so that only one stream instance is listened to.
		if (exoPlayer != null) {
			exoPlayer.stop();
			exoPlayer.release();
			exoPlayer = null;
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}

		// Create a SimpleExoPlayer
		exoPlayer = new SimpleExoPlayer.Builder(this).build();
		exoPlayer.addListener(mExoPlayerEventListener);
		DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, this.getClass().getSimpleName()));
		DefaultExtractorsFactory defaultExtractorsFactory = new DefaultExtractorsFactory();

		ProgressiveMediaSource audioSource = new ProgressiveMediaSource.Factory(defaultDataSourceFactory).createMediaSource(Uri.parse(URL));
		exoPlayer.prepare(audioSource);
		// With playWhenReady true, onPlayerStateChanged treats buffering as prepared too, so the
		// success broadcast can come before any audio.
		exoPlayer.setPlayWhenReady(true);

		Intent notificationIntent = new Intent(msContext, MainActivity.class);

		// The notification opens MainActivity when tapped.
		PendingIntent pendingIntent = PendingIntent.getActivity(msContext, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		String channelId = getString(R.string.app_name);
		int importance = NotificationManager.IMPORTANCE_DEFAULT;
		// Channels exist only from Android O onward; the app name doubles as the channel id, so
		// later starts reuse the same channel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(channelId,
					getString(R.string.app_name),
					importance);
			channel.setDescription("Best radio in Surabaya");
			NotificationManager notificationManager1 = getSystemService(NotificationManager.class);
			notificationManager1.createNotificationChannel(channel);
		}
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
				.setSmallIcon(ThemeManager.getNotificationIcon())
				.setContentTitle(getString(R.string.app_name))
				.setContentText("Playing...")
				.setTicker(ThemeManager.getStationName())
				.setContentIntent(pendingIntent)
				.setPriority(NotificationCompat.PRIORITY_DEFAULT);

		// The service runs in the foreground while it streams, so the system keeps it. The fixed id
		// means each start replaces one notification, and stopPlayer removes it.
		startForeground(NOTIFICATION_ID, builder.build());
	}

	/**
	 * Only state changes and errors do anything; the other callbacks are empty.
	 */
	Player.EventListener mExoPlayerEventListener = new Player.EventListener() {
		@Override
		public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

		}

		@Override
		public void onLoadingChanged(boolean isLoading) {

		}

		@Override
		public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
			Log.e(TAG,"@@@@@@@@@@@@@@ onPlayerStateChanged playWhenReady=" + playWhenReady + ", playbackState=" + playbackState + " @@@@@@@@@@");
			// The end of a finite source (a chart or netcast mp3) is reported as a completion, as
			// MediaPlayer does. playWhenReady stays true through buffering and ready, so every
			// other state change while play is requested counts as prepared, not only once audio
			// is ready. Each such call restarts the metadata thread.
			if (playbackState == Player.STATE_ENDED)
				onCompletion(null);
			else if (playWhenReady)
				onPrepared();
		}

		@Override
		public void onRepeatModeChanged(int repeatMode) {

		}

		@Override
		public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

		}

		@Override
		public void onPlayerError(ExoPlaybackException error) {
			// Every ExoPlayer error, from the first load or from a later drop, falls back to
			// MediaPlayer on the same URL.
			doBackupWithMediaPlayer();
		}

		@Override
		public void onPositionDiscontinuity(int reason) {

		}

		@Override
		public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

		}

		@Override
		public void onSeekProcessed() {

		}
	};

	/**
	 * Releases the ExoPlayer and any earlier MediaPlayer, then prepares a new one asynchronously
	 * with this service as its listener. Prepared, error and completion then take the same paths
	 * as with ExoPlayer.
	 */
	private void doBackupWithMediaPlayer() {
		if (exoPlayer!=null) {
			exoPlayer.stop();
			exoPlayer.release();
			exoPlayer = null;
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = new MediaPlayer();
		mediaPlayer
				.setAudioStreamType(AudioManager.STREAM_MUSIC);
		try {
			Log.e(TAG,"!!!!!!!!!TRIED WITH MEDIA PLAYER URL=" + URL);
			mediaPlayer.setDataSource(URL);
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnErrorListener(this);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.prepareAsync();
			mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {

				@Override
				public boolean onInfo(MediaPlayer arg0, int arg1, int arg2) {
					return false;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			// A failure in setDataSource or prepareAsync is reported as a streaming error, so the
			// UI leaves the loading state.
			onError(mediaPlayer, 0, 0);
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Unlike ExoPlayer, MediaPlayer does not start on its own after preparing, so start comes
		// before the shared handling.
		mp.start();
		onPrepared();
	}

	public void onPrepared() {
		Log.e(TAG,"*****onPrepared");
		if (exoPlayer != null)
			Log.e(TAG,"onPrepared with exoPlayer");
		if (mediaPlayer!=null)
			Log.e(TAG,"onPrepared with mediaPlayer");

		// After quicklyStopPlayer both players are null, so a late callback ends here without
		// broadcasting success or starting metadata.
		if (mediaPlayer == null && exoPlayer == null){
			Log.e(TAG,"onPrepared ---false callback");
			return;
		}

		isGettingCallbacks = true;
		mCurrRetryTime = 0;
		msPlayerMode = PLAYER_PLAYING;
		Intent intent = new Intent(AUDIO_STREAM_ACTION);
		intent.putExtra("SUCCESS", true);

		//STOP META DOWNLOADER JIKA ADA
		sendBroadcast(intent);

		// The old thread only sees the flag at its next loop check, up to five seconds plus one
		// scrape later, so it can still broadcast once more.
		if (mMetaDataDownloader != null) {
			Log.e(TAG,"onPrepared --metadownloader STOP!!");
			mMetaDataDownloader.mIsStopped = true;
			mMetaDataDownloader = null;
		}else{
			Log.e(TAG,"onPrepared --metadownloader is null!!");
		}

		//START META META DOWNLOADER
		mMetaDataDownloader = new MetaDataDownloader();
		mMetaDataDownloader.start();

	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.e(TAG,"MediaPlayer onError");
		msPlayerMode = PLAYER_STOP;
		Intent intent = new Intent(AUDIO_STREAM_ACTION);
		intent.putExtra("error", getString(R.string.error_streaming));
		sendBroadcast(intent);
		// Returning false makes MediaPlayer also call onCompletion, so an error is followed by a
		// COMPLETED broadcast.
		return false;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.e(TAG,"##########onCompletion##########");
		Intent intent = new Intent(AUDIO_STREAM_ACTION);
		intent.putExtra("COMPLETED", true);
		sendBroadcast(intent);
	}

	private void setVolume(String volume) {
		Log.e(TAG,"!!!!!!!!!!setVolume " + volume);
		int volumeIndex = Integer.parseInt(volume);
		AudioManager audioManager = (AudioManager) getApplicationContext()
				.getSystemService(Context.AUDIO_SERVICE);
		// The index goes straight to the music stream with no flags, so no system volume UI
		// appears; its valid range depends on the device's maximum.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeIndex,
				0);

	}

	/**
	 * Releases both players and marks the mode STOP, but leaves the metadata thread, the
	 * notification and the service running; stopPlayer does those.
	 */
	public static void quicklyStopPlayer() {
		Log.e(TAG,"quicklyStopPlayer" );
		if (exoPlayer != null) {
			exoPlayer.stop();
			exoPlayer.release();
			exoPlayer = null;
		}
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer=null;
		}
		msPlayerMode = PLAYER_STOP;
	}

	private void stopPlayer() {
		Log.e(TAG,"*****stopPlayer******");
		quicklyStopPlayer();
		//STOP META DOWNLOADER JIKA ADA
		if (mMetaDataDownloader != null) {
			Log.e(TAG,"stopPlayer --metadownloader STOP!!");
			mMetaDataDownloader.mIsStopped = true;
			mMetaDataDownloader = null;
		}else{
			Log.e(TAG,"stopPlayer --metadownloader is null!!");
		}

		// Removes the foreground state and its notification; the cancel after it covers a
		// notification that is no longer tied to the foreground.
		stopForeground(true);
		notificationManager.cancel(NOTIFICATION_ID);
		msPlayerMode = PLAYER_STOP;
		// Keeps the service when a later start is already on its way, as the stream that a station
		// switch or play sends right after its stop.
		stopSelf(mLastStartId);
		Intent intent = new Intent(AUDIO_STREAM_ACTION);
		intent.putExtra("STOPPED", true);
		sendBroadcast(intent);
	}

	@Override
	public void onDestroy() {
		Log.e(TAG,"onDestroy");
	}

	/**
	 * Loops until mIsStopped is set. Each pass scrapes the current URL, broadcasts every stream it
	 * finds, then sleeps five seconds.
	 */
	private class MetaDataDownloader extends Thread {
		public boolean mIsStopped = false;
		@Override
		public void run() {
			super.run();

			while(!mIsStopped) {
				Log.e(TAG,"**MetaDataDownloader*** mIsStopped=" + mIsStopped);
				Scraper scraper = new ShoutCastScraper();
				try {
					// A URL that is not a valid URI, or a failed scrape, is only logged, and the
					// loop tries again after the sleep.
					List<Stream> streams = scraper.scrape(new URI(URL));
					for (Stream stream : streams) {
						// let's print out the information from this stream
						mLastStream = stream;
						Log.e(TAG,stream.toString());
						Intent intent = new Intent(METADATA_ACTION);
						intent.putExtra("stream", stream);
						sendBroadcast(intent);
					}

				} catch (ScrapeException e) {
					e.printStackTrace();
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
				try {
					// Sets the polling interval, and so the longest delay before a stop request is
					// seen.
					Thread.sleep(5 * 1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}


			}
			Log.e(TAG,"@@@@**MetaDataDownloader*** mIsStopped=" + mIsStopped);
		}
	}

	/**
	 * Holds the running downloader; onPrepared and stopPlayer flag the old one before dropping the
	 * reference.
	 */
	public static MetaDataDownloader mMetaDataDownloader;

	PhoneStateListener phoneStateListener = new PhoneStateListener() {
		// Records whether a call interrupted playback, so that idle can resume only in that case.
		private boolean isPreviouslyPlaying;

		@SuppressLint({ "NewApi", "MissingPermission" })
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			if (state == TelephonyManager.CALL_STATE_RINGING) {
				//Incoming call: Pause music
				Log.e(TAG,"#####################CALL_STATE_RINGING#####################");
				// Loading counts as playing, so a call that rings while the stream is still
				// connecting also stops it and later resumes it.
				if (msPlayerMode != PLAYER_STOP){
					Log.e(TAG,"-stop player");
					isPreviouslyPlaying = true;
					msAudioService.stopPlayer();
				}else{
					Log.e(TAG,"-not playing. ignore");
					isPreviouslyPlaying = false;
				}

			} else if (state == TelephonyManager.CALL_STATE_IDLE) {
				//Not in call: Play music
				Log.e(TAG,"#########################CALL_STATE_IDLE########################");
				if (isPreviouslyPlaying) {
					Log.e(TAG,"-play now!!!!!");
					isPreviouslyPlaying = false;
					// The restart carries no "retry" extra, so the retry counter resets and the
					// stream plays again from the unchanged URL.
					Intent i = new Intent(MyAudioService.this,MyAudioService.class);
					i.setAction(AUDIO_STREAM_ACTION);
					startService(i);
				}else{
					Log.e(TAG,"-previous not play!!!!!");
				}
			} else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
				//A call is dialing, active or on hold
				Log.e(TAG,"#######################CALL_STATE_OFFHOOK##################");
				// The flag is not cleared here. For a call that rings while playing and is then
				// answered, ringing stops playback and sets the flag, offhook finds STOP and keeps
				// it, and idle resumes the stream.
				if (msPlayerMode != PLAYER_STOP){
					Log.e(TAG,"-stop player");
					isPreviouslyPlaying = true;
					msAudioService.stopPlayer();
				}else{
					Log.e(TAG,"-not playing. ignore");
				}
			} else {
				Log.e(TAG, "#######################" + state + "##################");
			}
			super.onCallStateChanged(state, incomingNumber);
		}
	};

	private void setPhoneListener() {

		Log.e(TAG,"setPhoneListener");
		 // Registered once in onCreate for call-state changes only; the listener lives as long as
		 // this instance.
		 telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		if (telephonyManager != null) {
			telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		}
	}

}
