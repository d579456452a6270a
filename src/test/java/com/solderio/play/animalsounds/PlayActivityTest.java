/*
 * Robolectric tests for the play screen, which fits a picture to the width and centres it, plays
 * the item's sound once a 1.5 s timer fires, and closes when the sound ends. The timer runs on a
 * real thread, so start records the wall-clock open time and waitForSound sleeps until the timer
 * is due before idling the main looper. ShadowMediaPlayer supplies sound durations through a
 * provider; without one the sound cannot be prepared. Pinch and drag are simulated with hand-built
 * multi-pointer MotionEvents sent to the screen's image view, and the result is read back from the
 * image matrix.
 */
package com.solderio.play.animalsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

	/**
	 * Wall-clock time of the last start call, the base for waitForSound's deadline.
	 */
	private long lastOpenedAt;

	/**
	 * Lets the last timer fire here, while ConfirmActivity.activities still holds its screen, not in
	 * a later test.
	 */
	@After
	public void reset() throws Exception {
		waitForSound();
		// Also drops the media info provider, so a test that sets none really has no sound data.
		ShadowMediaPlayer.resetStaticState();
		ConfirmActivity.activities.clear();
	}

	private ActivityController<PlayActivity> start(int id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class).putExtra("name", id);
		ActivityController<PlayActivity> screen = Robolectric.buildActivity(PlayActivity.class, intent).setup();
		// Taken after setup, so the timer started no later than this instant and the wait cannot
		// end early.
		lastOpenedAt = System.currentTimeMillis();
		return screen;
	}

	private PlayActivity open(int id) {
		return start(id).get();
	}

	/**
	 * Waits out the last screen's 1.5 s timer, which runs on a real thread, and lets the main looper
	 * handle its message.
	 */
	private void waitForSound() throws InterruptedException {
		// 1700 is the 1500 ms timer plus a 200 ms margin; opened at T and now at T + 500, this
		// sleeps 1200 ms, and never negative once the time has passed.
		Thread.sleep(Math.max(0, lastOpenedAt + 1700 - System.currentTimeMillis()));
		// The timer's message is only handled on the paused main looper when it is idled here.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static RectF shownPicture(PlayActivity play) {
		// The bitmap's bounds in its own pixels, mapped through the view's image matrix into where
		// they land on screen.
		RectF rect = new RectF(0, 0, play.bitmap.getWidth(), play.bitmap.getHeight());
		play.imageView.getImageMatrix().mapRect(rect);
		return rect;
	}

	private static float scale(Matrix matrix) {
		float[] values = new float[9];
		matrix.getValues(values);
		// The horizontal scale factor of the 3 x 3 matrix.
		return values[Matrix.MSCALE_X];
	}

	private static void touch(PlayActivity play, int action, float... xy) {
		// xy holds x, y pairs, one pair per finger.
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			// Pointer ids run 0, 1, … in array order.
			ids[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Down time and event time are both 0, with no meta or button state, precision 1 and all
		// remaining fields 0.
		play.imageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, ids.length, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void farmAnimalIsFittedThenPlaysItsSoundAndAnimationAndClosesWhenTheSoundEnds() throws Exception {
		// Every sound source lasts 1000 ms and is ready with no delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
		PlayActivity play = open(1001);
		RectF rect = shownPicture(play);
		int width = play.metrics.widthPixels, height = play.metrics.heightPixels;
		// Fitted to the full screen width and centred vertically without overflowing the height.
		assertEquals(width, rect.width(), 0.5f);
		assertEquals(height / 2f, rect.centerY(), 0.5f);
		assertTrue(rect.height() <= height);

		waitForSound();
		assertTrue(play.mediaPlayer.isPlaying());
		assertEquals(R.raw.horse, shadowOf(play.mediaPlayer).getSourceResId());
		assertTrue(((AnimationDrawable) play.imageView.getDrawable()).isRunning());

		// Advancing the looper past the 1000 ms sound length triggers completion, which finishes
		// the screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertTrue(play.isFinishing());
	}

	@Test
	public void itemsOutsideTheFarmPlayTheirOwnSoundWithoutAnimation() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
		int[][] items = { { 2001, R.raw.goldfish }, { 3012, R.raw.dove }, { 4003, R.raw.plan }, { 5012, R.raw.mosquito } };
		for (int[] item : items) {
			PlayActivity play = open(item[0]);
			waitForSound();
			assertEquals(item[1], shadowOf(play.mediaPlayer).getSourceResId());
			// Items off the farm show a plain bitmap rather than an animation.
			assertTrue(play.imageView.getDrawable() instanceof BitmapDrawable);
		}
	}

	@Test
	public void aSoundThatCannotPlayLeavesTheScreenOpenWithItsAnimation() throws Exception {
		// No media info provider is set here, so preparing the sound fails.
		PlayActivity play = open(1002);
		waitForSound();
		assertNull(play.mediaPlayer);
		assertTrue(((AnimationDrawable) play.imageView.getDrawable()).isRunning());
		assertFalse(play.isFinishing());
	}

	/** One two-finger gesture about x 100, y 200, whose fingers go from fromGap to toGap px apart. */
	private static void pinch(PlayActivity play, float fromGap, float toGap) {
		// Puts pointer index 1 into the action's pointer-index bits, so the pointer down and up
		// events refer to the second finger.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		touch(play, MotionEvent.ACTION_DOWN, 100 - fromGap / 2, 200);
		touch(play, MotionEvent.ACTION_POINTER_DOWN | second, 100 - fromGap / 2, 200, 100 + fromGap / 2, 200);
		touch(play, MotionEvent.ACTION_MOVE, 100 - toGap / 2, 200, 100 + toGap / 2, 200);
		touch(play, MotionEvent.ACTION_POINTER_UP | second, 100 - toGap / 2, 200, 100 + toGap / 2, 200);
		touch(play, MotionEvent.ACTION_UP, 100 - toGap / 2, 200);
	}

	@Test
	public void pinchZoomsAboutTheFingersBetweenFitScaleAndFourAndDragMovesThePicture() {
		PlayActivity play = open(4001);
		float fit = play.minScale;
		// The gap doubles, so the scale becomes 2 × fit about x 100; the picture's left edge at 0
		// moves to 100 + 2 × (0 − 100) = −100.
		pinch(play, 100, 200);
		assertEquals(2 * fit, scale(play.imageView.getImageMatrix()), 0.001f);
		assertEquals(-100, shownPicture(play).left, 0.5f);
		assertEquals(play.metrics.heightPixels / 2f, shownPicture(play).centerY(), 0.5f);

		// Forty times 2 * fit passes a scale of 4, so the pinch is undone.
		pinch(play, 100, 4000);
		assertEquals(2 * fit, scale(play.imageView.getImageMatrix()), 0.001f);

		// While the finger is still down, the picture moves sideways but stays centred vertically.
		touch(play, MotionEvent.ACTION_DOWN, 100, 200);
		touch(play, MotionEvent.ACTION_MOVE, 130, 260);
		// A 30 px drag moves the left edge from −100 to −70, while the 60 px vertical move leaves
		// the centre where it was.
		assertEquals(-70, shownPicture(play).left, 0.5f);
		assertEquals(play.metrics.heightPixels / 2f, shownPicture(play).centerY(), 0.5f);
		touch(play, MotionEvent.ACTION_UP, 130, 260);
		assertEquals(-70, shownPicture(play).left, 0.5f);

		// A gap going from 200 to 20 would take 2 × fit down to 0.2 × fit, below the fit scale,
		// yet the scale ends at exactly fit.
		pinch(play, 200, 20);
		assertEquals(fit, scale(play.imageView.getImageMatrix()), 0.001f);
	}

	@Test
	public void backClosesThePlayScreenBeforeItsSoundAndForgetsIt() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
		ActivityController<PlayActivity> screen = start(1001);
		PlayActivity play = screen.get();
		// Back arrives before the 1.5 s timer, so the screen finishes while the sound is still
		// pending.
		play.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(play.isFinishing());

		// Only destroy, run through the controller, takes the screen out of the registry.
		screen.pause().stop().destroy();
		assertFalse(ConfirmActivity.activities.contains(play));
		// Once the timer is due, the player stays null, so no sound starts for the destroyed
		// screen.
		waitForSound();
		assertNull(play.mediaPlayer);
	}
}
