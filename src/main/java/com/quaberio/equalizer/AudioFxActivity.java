/*
 * Shows a live waveform of the audio service's player and lets the user set a shared equalizer
 * band by band. onCreate takes the MediaPlayer from MyAudioService and the Equalizer from
 * MyApplication. It builds the visualizer view on the player's audio session, then one row per
 * band with labels and a seek bar, and only then enables capture. Each seek bar's progress is the
 * band level minus the range minimum. Every change goes both to the equalizer and to MySharedPref,
 * so the levels come back on the next visit. The visualizer is released in onPause only when the
 * activity is finishing or being recreated.
 */
package com.quaberio.equalizer;

import android.app.Activity;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.quaberio.data.MySharedPref;
import com.quaberio.ebsfm.R;
import com.quaberio.fonts.HelveticaText;
import com.quaberio.main.MyApplication;
import com.quaberio.service.MyAudioService;

import java.util.ArrayList;
import java.util.List;

public class AudioFxActivity extends Activity {
	
	private final String TAG = "AudioFxActivity";
	/**
	 * Reused for two containers: setupVisualizerFxAndUI points it at the visual layout, and
	 * setupEqualizerFxAndUI then points it at the equalizer layout.
	 */
	private LinearLayout mLinearLayout;
	private VisualizerView mVisualizerView;
	private Visualizer mVisualizer;
	private Equalizer mEqualizer;
	private MediaPlayer mMediaPlayer;
	/**
	 * Height of the waveform strip in density-independent pixels; it is multiplied by the screen
	 * density, so at density 2.0 the view is 100 px tall.
	 */
	private static final float VISUALIZER_HEIGHT_DIP = 50f;
	/**
	 * Holds per-band levels so the seek bars reopen at the last chosen setting; it is written on
	 * every progress change.
	 */
	MySharedPref mMySharedPref;

	/**
	 * Needs mMediaPlayer to be assigned first, which onCreate does before any call; the id ties
	 * the Visualizer to this player's output.
	 */
	private int getAudioSessionId() {
		return mMediaPlayer.getAudioSessionId();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_audio_effects);
		mMySharedPref = new MySharedPref(this);
		// The player and the equalizer are read from static fields of the service and the
		// application, so this screen works on their current instances.
		mMediaPlayer = MyAudioService.mediaPlayer;
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		Log.e(TAG, "Audio session=" + getAudioSessionId());
		mEqualizer = MyApplication.mEqualizer;
		// The visualizer is built first so that mVisualizer exists for setEnabled below; the
		// equalizer step returns early when the shared equalizer is null, leaving the band area
		// empty.
		setupVisualizerFxAndUI();
		setupEqualizerFxAndUI();
		// Make sure the visualizer is enabled only when you actually want to
		// receive data, and
		// when it makes sense to receive data.
		mVisualizer.setEnabled(true);

	}

	private void equalizeSound() {

		if (mEqualizer == null)
			return;
		// Preset names are added in index order, so a spinner position equals a preset index for
		// usePreset.
		List<String> mEqualizerPresets = new ArrayList<String>();
		ArrayAdapter<String> mEqualizerPresetSpinnerAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, mEqualizerPresets);
		mEqualizerPresetSpinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Spinner equalizerPresetSpinner = (Spinner) findViewById(R.id.spinner);

		for (short i = 0; i < mEqualizer.getNumberOfPresets(); i++) {
			mEqualizerPresets.add(mEqualizer.getPresetName(i));
		}
		equalizerPresetSpinner.setAdapter(mEqualizerPresetSpinnerAdapter);
		equalizerPresetSpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {

						// Applying a preset changes every band level, so each bar is resynced;
						// bars are found by id because setupEqualizerFxAndUI gives each bar its
						// band index as id.
						mEqualizer.usePreset((short) position);
						short numberOfBands = mEqualizer.getNumberOfBands();

						final short minEQLevel = mEqualizer.getBandLevelRange()[0];

						for (int i = 0; i < numberOfBands; i++) {
							short equalizerBandIndex = (short) i;
							SeekBar seekBar = (SeekBar) findViewById(equalizerBandIndex);
							// Progress is the level offset from the minimum, e.g. level 0 with a
							// minimum of -1500 gives progress 1500.
							seekBar.setProgress(mEqualizer
									.getBandLevel(equalizerBandIndex)
									- minEQLevel);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

	}

	private void setupEqualizerFxAndUI() {

		if (mEqualizer == null)
			return;
		mLinearLayout = (LinearLayout) findViewById(R.id.linearLayoutEqual);
		short numberOfBands = mEqualizer.getNumberOfBands();
		// Band levels are in millibels; the range is read once and captured by every band's
		// listener.
		final short minEqualizer = mEqualizer.getBandLevelRange()[0];
		final short maxEqualizer = mEqualizer.getBandLevelRange()[1];
		for (int i = 0; i < numberOfBands; i++) {
			final short equalizerBandIndex = (short) i;
			TextView freqTextView = new HelveticaText(this);
			freqTextView.setTextColor(Color.BLACK);
			freqTextView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			freqTextView.setGravity(Gravity.CENTER_HORIZONTAL);
			// getCenterFreq reports milliHertz, so integer division by 1000 gives Hz, e.g. 60000
			// shows as "60 Hz".
			freqTextView.setText((mEqualizer
					.getCenterFreq(equalizerBandIndex) / 1000)
					+ " Hz");
			mLinearLayout.addView(freqTextView);
			LinearLayout linearLayoutBelow = new LinearLayout(this);
			linearLayoutBelow.setGravity(Gravity.CENTER_VERTICAL);
			linearLayoutBelow.setOrientation(LinearLayout.HORIZONTAL);
			TextView minDbTextView = new HelveticaText(this);
			minDbTextView.setTextColor(Color.BLACK);
			minDbTextView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			minDbTextView.setPadding(0, 0, 10, 0);
			// Millibels divided by 100 give whole decibels with integer division, so -1500 shows
			// as "-15 dB".
			minDbTextView.setText((minEqualizer / 100) + " dB");
			TextView maxDbTextView = new HelveticaText(this);
			maxDbTextView.setTextColor(Color.BLACK);
			maxDbTextView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			maxDbTextView.setPadding(10, 0, 0, 0);
			maxDbTextView.setText((maxEqualizer / 100) + " dB");
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.weight = 1;
			SeekBar seekBar = new SeekBar(this);
			// The band index doubles as the view id, which is how the preset listener finds this
			// bar again.
			seekBar.setId(i);
			seekBar.setLayoutParams(layoutParams);
			// The bar runs from 0 to the width of the range; for -1500..1500 that is 0..3000, and
			// progress p maps to level min + p.
			seekBar.setMax(maxEqualizer - minEqualizer);
			seekBar
					.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
						@Override
						public void onStopTrackingTouch(SeekBar seekBar) {
						}
						@Override
						public void onStartTrackingTouch(SeekBar seekBar) {
						}
						@Override
						public void onProgressChanged(SeekBar seekBar,
								int progress, boolean fromUser) {
							if (mEqualizer != null) {
								mEqualizer.setBandLevel(
										equalizerBandIndex,
										(short) (minEqualizer + progress));
							}
							// The level is saved even for changes made in code, so the restore
							// below also writes it back.
							mMySharedPref.setBandLevel(equalizerBandIndex, (short)(progress + minEqualizer));
							
						}
					});

			short currentLevel = mMySharedPref.getBandLevel(equalizerBandIndex);
			// Because the listener is already attached, this restore goes through
			// onProgressChanged whenever the saved offset differs from the starting progress of 0,
			// which also applies it to the equalizer.
			seekBar.setProgress(currentLevel - minEqualizer);
			linearLayoutBelow.addView(minDbTextView);
			linearLayoutBelow.addView(seekBar);
			linearLayoutBelow.addView(maxDbTextView);
			mLinearLayout.addView(linearLayoutBelow);

		}

	}

	private void setupVisualizerFxAndUI() {
		mLinearLayout = (LinearLayout) findViewById(R.id.linearLayoutVisual);
		mVisualizerView = new VisualizerView(this);
		mVisualizerView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (VISUALIZER_HEIGHT_DIP * getResources()
						.getDisplayMetrics().density)));
		mLinearLayout.addView(mVisualizerView);

		mVisualizer = new Visualizer(getAudioSessionId());
		// Uses the largest capture size the platform allows, which gives the most samples per
		// waveform callback.
		mVisualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
		// Asks for waveform data only, not FFT, at half the maximum capture rate, and hands each
		// waveform buffer to the view to redraw.
		mVisualizer.setDataCaptureListener(
				new Visualizer.OnDataCaptureListener() {
					@Override
					public void onWaveFormDataCapture(Visualizer visualizer,
							byte[] bytes, int samplingRate) {
						mVisualizerView.updateVisualizer(bytes);

					}

					@Override
					public void onFftDataCapture(Visualizer visualizer,
							byte[] bytes, int samplingRate) {
					}
				}, Visualizer.getMaxCaptureRate() / 2, true, false);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Released when the activity is finishing or is recreated for a configuration change,
		// which attaches a new visualizer; a plain pause leaves the visualizer attached.
		if (isFinishing() || isChangingConfigurations()) {
			mVisualizer.release();
		}
	}

}
