/*
 * Keeps one MediaPlayer at a time for the audio guide. Each start command releases the previous
 * player and announces buffering around loading. It then starts playback and takes over the play,
 * forward, backward and seek controls. A Handler task refreshes the time labels and the bar every
 * 100 ms, and the task is held back while the bar is dragged. Every listener reads the shared mp,
 * and the controls are wired only once a player exists.
 */
package com.dev.tanjore;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.widget.SeekBar;

/**
 * Plays the raw track named by the "songLink" extra and drives the newest audio screen through
 * Audio_VideoActivity's static views.
 */
public class PlayerService extends Service implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
		MediaPlayer.OnCompletionListener {

	/**
	 * Package-visible so tests can reach the player; it is null before the first track loads and
	 * after stopPlayer.
	 */
	MediaPlayer mp;
	private final Handler mHandler = new Handler();
	private final Utilities utils = new Utilities();
	/**
	 * Milliseconds skipped by one forward or backward tap.
	 */
	private static final int SEEK_TIME = 5000;

	/**
	 * Reposts itself every 100 ms until removed. At 5100 ms of a 60000 ms track, for example, it
	 * shows 0:05 of 1:00 and sets the bar to about 8 of 100.
	 */
	private final Runnable mUpdateTimeTask = new Runnable() {
		public void run() {
			long totalDuration = mp.getDuration();
			long currentDuration = mp.getCurrentPosition();
			Audio_VideoActivity.songTotalDurationLabel.setText(utils.milliSecondsToTimer(totalDuration));
			Audio_VideoActivity.songCurrentDurationLabel.setText(utils.milliSecondsToTimer(currentDuration));
			Audio_VideoActivity.songProgressBar.setProgress(utils.getProgressPercentage(currentDuration, totalDuration));
			mHandler.postDelayed(this, 100);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Releasing any earlier player first means a second start replaces the track instead of
		// playing two at once.
		stopPlayer();
		// The "1" and "0" broadcasts bracket create, which prepares the track before returning, so
		// the screen's dialog is up only while the track loads.
		sendBufferBroadcast("1");
		mp = MediaPlayer.create(this, intent.getIntExtra("songLink", 0));
		sendBufferBroadcast("0");
		// create returns null when the track can't be loaded: the screen then stays silent.
		if (mp != null) {
			mp.setOnCompletionListener(this);
			Audio_VideoActivity.btnPlay.setOnClickListener(this);
			Audio_VideoActivity.btnForward.setOnClickListener(this);
			Audio_VideoActivity.btnBackward.setOnClickListener(this);
			Audio_VideoActivity.songProgressBar.setOnSeekBarChangeListener(this);
			// The bar works in percent, which Utilities converts to and from milliseconds.
			Audio_VideoActivity.songProgressBar.setMax(100);
			mp.start();
			Audio_VideoActivity.btnPlay.setImageResource(R.drawable.ic_media_pause);
			mHandler.post(mUpdateTimeTask);
		}
		// The system does not recreate the service after killing it, so onStartCommand only ever
		// sees real start intents.
		return START_NOT_STICKY;
	}

	private void sendBufferBroadcast(String value) {
		Intent bufferIntent = new Intent("com.dev.broadcastbuffer");
		bufferIntent.putExtra("Buffering", value);
		sendBroadcast(bufferIntent);
	}

	@Override
	public void onClick(View v) {
		// btnPlay's image shows the action that the next tap will perform.
		if (v.getId() == R.id.btn_play) {
			if (mp.isPlaying()) {
				mp.pause();
				Audio_VideoActivity.btnPlay.setImageResource(R.drawable.ic_media_play);
			} else {
				mp.start();
				Audio_VideoActivity.btnPlay.setImageResource(R.drawable.ic_media_pause);
			}
		} else if (v.getId() == R.id.btn_forward) {
			// At 58000 ms of a 60000 ms track, forward seeks to 60000, not 63000, and backward
			// likewise stops at 0.
			mp.seekTo(Math.min(mp.getCurrentPosition() + SEEK_TIME, mp.getDuration()));
		} else if (v.getId() == R.id.btn_backward) {
			mp.seekTo(Math.max(mp.getCurrentPosition() - SEEK_TIME, 0));
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// The bar follows the finger, not the player, while it is dragged.
		mHandler.removeCallbacks(mUpdateTimeTask);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// A bar released at 50 on a 60000 ms track seeks to 30000, and the label updates then
		// resume.
		mp.seekTo(utils.progressToTimer(seekBar.getProgress(), mp.getDuration()));
		mHandler.post(mUpdateTimeTask);
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		// The update task keeps running after completion; only the icon changes back to play.
		Audio_VideoActivity.btnPlay.setImageResource(R.drawable.ic_media_play);
	}

	private void stopPlayer() {
		// The task is removed first so that it never reads a released player.
		mHandler.removeCallbacks(mUpdateTimeTask);
		if (mp != null) {
			mp.release();
			mp = null;
		}
	}

	@Override
	public void onDestroy() {
		stopPlayer();
		super.onDestroy();
	}
}
