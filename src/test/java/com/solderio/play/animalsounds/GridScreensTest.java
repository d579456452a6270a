/*
 * Robolectric tests for the five grid screens, which form a ring that horizontal flings move
 * around. LEFTWARD, IDS and FLIPPERS are parallel arrays indexed by the same screen number, so
 * entry i of each belongs to LEFTWARD[i]. The tests drive each screen with synthetic touches, item
 * clicks, flipper clicks and the back key, then read the intent the screen started to see where it
 * leads. The registry in ConfirmActivity is cleared after each test, because every screen built
 * here joins it.
 */
package com.solderio.play.animalsounds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ViewFlipper;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GridScreensTest {
	/**
	 * Screen order: a leftward fling opens the next class and a rightward one the previous,
	 * wrapping at both ends.
	 */
	private static final Class<?>[] LEFTWARD = { AnimalMain.class, AnimalWater.class, AnimalSky.class,
			VehicleAll.class, InsectMain.class };
	/**
	 * Expected adapter item ids for each screen, row i for LEFTWARD[i], in the order the grid
	 * holds them rather than sorted.
	 */
	private static final long[][] IDS = {
			{ 1001, 1002, 1003, 1004, 1005, 1006, 1007, 1008, 1009, 1010, 1011, 1012 },
			{ 2002, 2003, 2004, 2001, 2005, 2006, 2007, 2008, 2009, 2010, 2011, 2012 },
			{ 3001, 3002, 3003, 3004, 3005, 3006, 3007, 3008, 3009, 3010, 3011, 3012 },
			{ 4010, 4012, 4011, 4001, 4008, 4006, 4009, 4007, 4004, 4003, 4005, 4002 },
			{ 5001, 5002, 5003, 5004, 5005, 5006, 5007, 5008, 5009, 5010, 5011, 5012 } };
	/**
	 * View flipper id on each screen, in LEFTWARD order.
	 */
	private static final int[] FLIPPERS = { R.id.adViewLayoutAnimal, R.id.adViewLayoutWater, R.id.adViewLayoutSky,
			R.id.adViewLayoutVehicle, R.id.adViewLayoutInsect };

	@After
	public void clearRegistry() {
		ConfirmActivity.activities.clear();
	}

	private static Activity open(Class<?> screen) {
		// setup() runs create, start and resume, so the returned screen is already laid out and
		// registered.
		return Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
	}

	/**
	 * Package-visible so StartApp can reuse it; it reads ids by adapter position over getCount(),
	 * so it covers every item and not only the cells on screen.
	 */
	static long[] gridIds(Activity activity) {
		GridView grid = (GridView) activity.findViewById(R.id.gridMainPageGridView);
		long[] ids = new long[grid.getCount()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = grid.getItemIdAtPosition(i);
		}
		return ids;
	}

	/** Sends a finger swipe across the grid from fromX to toX and returns the screen it started. */
	private static Intent fling(Activity activity, float fromX, float toX) {
		GridView grid = (GridView) activity.findViewById(R.id.gridMainPageGridView);
		// All three events share the down time t and sit 20 ms apart, making one quick horizontal
		// stroke at a fixed y of 100.
		long t = SystemClock.uptimeMillis();
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 100, 0));
		// Returns null when the swipe started nothing, and removes the intent it returns.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void launcherOpensAnimalMainWithFarmGridAndFlippingImages() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.solderio.play.animalsounds");
		// Confirms that the manifest's launcher entry is AnimalMain before building it from that
		// same intent.
		assertEquals(AnimalMain.class.getName(), launch.getComponent().getClassName());
		Activity main = Robolectric.buildActivity(AnimalMain.class, launch).setup().get();
		assertArrayEquals(IDS[0], gridIds(main));

		// A ViewFlipper set to flip automatically only flips while its window is visible, so the
		// window is marked visible first.
		main.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
		ViewFlipper flipper = (ViewFlipper) main.findViewById(R.id.adViewLayoutAnimal);
		assertEquals(3, flipper.getChildCount());
		// Still on child 0 at 4.9 s and on child 1 at 5.1 s, so the first flip falls between the
		// two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
		assertEquals(0, flipper.getDisplayedChild());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(1, flipper.getDisplayedChild());
	}

	@Test
	public void flingsCycleThroughTheFiveGridsEachWithItsOwnItems() {
		for (int i = 0; i < LEFTWARD.length; i++) {
			Activity screen = open(LEFTWARD[i]);
			assertArrayEquals(IDS[i], gridIds(screen));
			// A 60 px leftward stroke (300 to 240) goes to (i + 1) % 5 and a 60 px rightward one
			// to (i + 4) % 5; for i = 0, AnimalMain leads to AnimalWater and InsectMain.
			assertEquals(LEFTWARD[(i + 1) % 5].getName(), fling(screen, 300, 240).getComponent().getClassName());
			assertEquals(LEFTWARD[(i + 4) % 5].getName(), fling(screen, 100, 160).getComponent().getClassName());
		}
	}

	@Test
	public void flingOfFiftyPixelsOrLessOpensNothing() {
		Activity main = open(AnimalMain.class);
		// Strokes of exactly 50 px in either direction open nothing, while 60 px strokes do, so
		// the threshold lies above 50 and at most 60.
		assertNull(fling(main, 300, 250));
		assertNull(fling(main, 100, 150));
	}

	@Test
	public void tappingAnIconOpensThePlayScreenForThatItem() {
		for (int i = 0; i < LEFTWARD.length; i++) {
			Activity screen = open(LEFTWARD[i]);
			GridView grid = (GridView) screen.findViewById(R.id.gridMainPageGridView);
			// Clicks the fourth cell; on AnimalWater that is id 2001, which must arrive in the
			// play intent as the int extra "name".
			grid.performItemClick(grid.getChildAt(3), 3, grid.getItemIdAtPosition(3));
			Intent play = shadowOf(screen).getNextStartedActivity();
			assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
			assertEquals(IDS[i][3], play.getIntExtra("name", 0));
		}
	}

	@Test
	public void tappingTheFlipperOpensTheShopPage() {
		for (int i = 0; i < LEFTWARD.length; i++) {
			Activity screen = open(LEFTWARD[i]);
			screen.findViewById(FLIPPERS[i]).performClick();
			Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, browser.getAction());
			// VehicleAll is the one screen whose flipper leads to a different URL.
			assertEquals(LEFTWARD[i] == VehicleAll.class ? "http://store.example" : "http://shop.example",
					browser.getDataString());
			// Masks out the other flags, so only the presence of the new-task flag that
			// WebLinkOpener adds is checked.
			assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, browser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
		}
	}

	@Test
	public void backOnAGridOpensTheExitPrompt() {
		for (Class<?> screenClass : LEFTWARD) {
			Activity screen = open(screenClass);
			// Only the key-down event is sent, which is enough to start the prompt.
			screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertEquals(ConfirmActivity.class.getName(),
					shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
