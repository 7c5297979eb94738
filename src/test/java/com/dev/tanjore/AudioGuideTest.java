/*
 * Tests the audio guide under Robolectric. Audio_VideoActivity is opened with a place key, and
 * PlayerService is started by hand from the intent the screen sent. The main looper is then
 * advanced to deliver broadcasts and the 100 ms label updates. Tests keep the order screen, then
 * startPlayer, then idle, because the service wires its controls to the screen's static views only
 * after loading a track. Shadow media info gives the b1 track a length of 60 s, so times and
 * percentages can be checked exactly.
 */
package com.dev.tanjore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.dev.tanjore.ScreensTest.resId;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AudioGuideTest {

	static ActivityController<Audio_VideoActivity> screen(String key) {
		return Robolectric.buildActivity(Audio_VideoActivity.class, new Intent().putExtra("key", key)).setup();
	}

	/** Runs the service that the screen started, as Android would, and delivers what it posts. */
	static PlayerService startPlayer(Audio_VideoActivity screen) {
		// Taking the intent the screen queued keeps its songLink extra, and startCommand(0, 1)
		// passes flags 0 and start id 1.
		Intent started = shadowOf(screen).getNextStartedService();
		assertEquals(PlayerService.class.getName(), started.getComponent().getClassName());
		PlayerService service = Robolectric.buildService(PlayerService.class, started).create().startCommand(0, 1).get();
		// A zero-length idle delivers the buffering broadcasts and the first label update posted
		// by onStartCommand.
		idle(Duration.ZERO);
		return service;
	}

	static void idle(Duration time) {
		// Advances the main looper's clock and runs every task that falls due within the given
		// time.
		shadowOf(Looper.getMainLooper()).idleFor(time);
	}

	static void tap(View view) {
		// Clicks, then drains the looper so anything the click posted has run before the caller
		// checks.
		view.performClick();
		idle(Duration.ZERO);
	}

	static String text(Audio_VideoActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void trackPlaysWithMovingLabelsAndTheControlsAct() {
		// Registers the b1 resource URI with the shadow player as 60000 ms long with no
		// preparation delay, so create succeeds and the position advances with the looper clock.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.dev.tanjore/" + R.raw.b1),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
		ActivityController<Audio_VideoActivity> controller = screen("b1");
		Audio_VideoActivity screen = controller.get();
		assertEquals("Tanjore Intro", text(screen, R.id.textView1));
		PlayerService service = startPlayer(screen);
		MediaPlayer player = service.mp;

		// By now the service has sent "1" and then "0", so the dialog exists but is already
		// dismissed.
		ProgressDialog buffering = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertFalse(buffering.isShowing());
		assertTrue(player.isPlaying());
		assertEquals(R.drawable.ic_media_pause, resId(Audio_VideoActivity.btnPlay));
		// At 5100 ms the labels read 0:05 of 1:00, and 5100 of 60000 is 8.5 percent, which the bar
		// shows as 8.
		idle(Duration.ofMillis(5100));
		assertEquals("0:05", text(screen, R.id.current_time_txt));
		assertEquals("1:00", text(screen, R.id.total_time_txt));
		assertEquals(8, Audio_VideoActivity.songProgressBar.getProgress());

		// Plain performClick is enough here because pause and resume act at once with nothing
		// posted.
		Audio_VideoActivity.btnPlay.performClick();
		assertFalse(player.isPlaying());
		assertEquals(R.drawable.ic_media_play, resId(Audio_VideoActivity.btnPlay));
		// Five seconds while paused leave the label at 0:05 because the position does not move.
		idle(Duration.ofSeconds(5));
		assertEquals("0:05", text(screen, R.id.current_time_txt));
		Audio_VideoActivity.btnPlay.performClick();
		assertTrue(player.isPlaying());
		assertEquals(R.drawable.ic_media_pause, resId(Audio_VideoActivity.btnPlay));

		// at is just over 5000 ms, so forward then backward returns to it. The first of the next
		// two backward taps goes to about 100 ms, and the second clamps at 0 instead of going
		// negative.
		int at = player.getCurrentPosition();
		tap(Audio_VideoActivity.btnForward);
		assertEquals(at + 5000, player.getCurrentPosition());
		tap(Audio_VideoActivity.btnBackward);
		assertEquals(at, player.getCurrentPosition());
		tap(Audio_VideoActivity.btnBackward);
		tap(Audio_VideoActivity.btnBackward);
		assertEquals(0, player.getCurrentPosition());

		// Replays a drag through the listener the service set. Start tracking stops the updates,
		// and setProgress moves the bar. Stop tracking seeks to 50 percent of 60000 ms, about
		// 30000, and reposts the update.
		SeekBar bar = Audio_VideoActivity.songProgressBar;
		SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
		drag.onStartTrackingTouch(bar);
		bar.setProgress(50);
		drag.onStopTrackingTouch(bar);
		idle(Duration.ZERO);
		assertEquals(30000, player.getCurrentPosition(), 100);
		assertEquals("0:30", text(screen, R.id.current_time_txt));
		// Another 30 s from 0:30 reaches the 60 s end, so completion puts the play icon back.
		idle(Duration.ofSeconds(30));
		assertFalse(player.isPlaying());
		assertEquals(R.drawable.ic_media_play, resId(Audio_VideoActivity.btnPlay));

		// Destroying the screen only records a stop request. The service was built apart from the
		// screen, so the test calls onDestroy itself to check that the player is released.
		controller.destroy();
		assertEquals(PlayerService.class.getName(),
				shadowOf(screen).getNextStoppedService().getComponent().getClassName());
		service.onDestroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void keysPickCaptionAnimationAndTrack() {
		// The key picks the caption, the animation drawable and the songLink resource passed to
		// the service.
		Audio_VideoActivity b2 = screen("b2").get();
		assertEquals("Brihadeshwara Intro", text(b2, R.id.textView1));
		assertEquals(R.drawable.b2_anim, resId((ImageView) b2.findViewById(R.id.imageView1)));
		assertEquals(R.raw.b2, shadowOf(b2).getNextStartedService().getIntExtra("songLink", -1));

		// Another key keeps the layout's animation and names no track, so the service plays nothing.
		Audio_VideoActivity other = screen("b9").get();
		assertEquals("", text(other, R.id.textView1));
		assertTrue(((ImageView) other.findViewById(R.id.imageView1)).getDrawable() instanceof AnimationDrawable);
		assertEquals(0, shadowOf(other).peekNextStartedService().getIntExtra("songLink", -1));
		// startPlayer still runs onStartCommand, but with no player none of the screen's controls
		// gets a listener.
		assertNull(startPlayer(other).mp);
	}

	@Test
	public void bufferingBroadcastsShowAndDismissTheDialog() {
		ActivityController<Audio_VideoActivity> controller = screen("b1");
		Context app = controller.get().getApplicationContext();
		// One intent is reused, and each putExtra overwrites the Buffering value before the next
		// send.
		Intent buffering = new Intent("com.dev.broadcastbuffer");
		app.sendBroadcast(buffering.putExtra("Buffering", "0"));
		idle(Duration.ZERO);
		// A "0" with no earlier "1" has nothing to dismiss, and no dialog is created for it.
		assertNull(ShadowDialog.getLatestDialog());

		// "1" creates and shows the dialog, and the "2" below leaves it showing, since only "0"
		// dismisses it.
		app.sendBroadcast(buffering.putExtra("Buffering", "1"));
		idle(Duration.ZERO);
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		app.sendBroadcast(buffering.putExtra("Buffering", "2"));
		idle(Duration.ZERO);
		assertTrue(dialog.isShowing());
		app.sendBroadcast(buffering.putExtra("Buffering", "0"));
		idle(Duration.ZERO);
		assertFalse(dialog.isShowing());

		// A paused screen hears no broadcasts.
		controller.pause();
		app.sendBroadcast(buffering.putExtra("Buffering", "1"));
		idle(Duration.ZERO);
		// Had the paused screen heard the "1", the latest dialog would be showing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void focusAnimatesAndNotifiesUntilTheScreenIsLeft() {
		// Window focus is what starts the frame animation, so the screen is given focus after
		// setup.
		ActivityController<Audio_VideoActivity> controller = screen("b1").windowFocusChanged(true);
		Audio_VideoActivity screen = controller.get();
		AnimationDrawable animation = (AnimationDrawable) ((ImageView) screen.findViewById(R.id.imageView1)).getDrawable();
		assertTrue(animation.isRunning());
		ImageView playPause = (ImageView) screen.findViewById(R.id.galleryplaypause);
		// galleryplaypause toggles the animation, and its icon shows what the next tap will do.
		playPause.performClick();
		assertFalse(animation.isRunning());
		assertEquals(R.drawable.ic_media_play, resId(playPause));
		// Focus coming back, as when the buffering dialog closes, keeps the user's pause.
		controller.windowFocusChanged(false).windowFocusChanged(true);
		assertFalse(animation.isRunning());
		playPause.performClick();
		assertTrue(animation.isRunning());
		assertEquals(R.drawable.ic_media_pause, resId(playPause));

		// Id 1337 is the notification the screen posts. Its tap intent opens IntroActivity, which
		// finishes at once when created from it.
		NotificationManager manager = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification note = shadowOf(manager).getNotification(1337);
		assertEquals(" Media is playing", note.tickerText.toString());
		Intent tap = shadowOf(note.contentIntent).getSavedIntent();
		assertEquals(IntroActivity.class.getName(), tap.getComponent().getClassName());
		assertTrue(Robolectric.buildActivity(IntroActivity.class, tap).create().get().isFinishing());

		// Leaving the screen cancels the notification.
		controller.destroy();
		assertNull(shadowOf(manager).getNotification(1337));
	}

	@Test
	public void utilitiesFormatTimesAndScaleTheBar() {
		// 3725000 ms is 1 h 2 min 5 s, shown with the hours unpadded and the seconds padded. 45500
		// of 180000 is 25.3 percent, shown as 25, and a zero duration gives 0. Half of 181500 ms
		// gives 90000, so the result lands on whole seconds.
		Utilities utils = new Utilities();
		assertEquals("1:2:05", utils.milliSecondsToTimer(3725000));
		assertEquals("3:10", utils.milliSecondsToTimer(190000));
		assertEquals(25, utils.getProgressPercentage(45500, 180000));
		assertEquals(0, utils.getProgressPercentage(0, 0));
		assertEquals(90000, utils.progressToTimer(50, 181500));
	}
}
