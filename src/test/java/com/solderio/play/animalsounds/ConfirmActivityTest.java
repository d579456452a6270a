/*
 * Robolectric tests for the exit prompt, each building a fresh ConfirmActivity through its full
 * create-start-resume setup. They check that its large picture animates on open, that the cancel
 * button finishes every screen held in the static ConfirmActivity.activities registry and kills
 * the process, and that both the shop button and the large picture start a browser view of the
 * shop page.
 */
package com.solderio.play.animalsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Process;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class ConfirmActivityTest {

	/**
	 * The registry is static and the killed-process record is global, so both are cleared after
	 * each test to keep one test's screens and kills from reaching the next.
	 */
	@After
	public void clearRegistry() {
		ConfirmActivity.activities.clear();
		ShadowProcess.clearKilledProcesses();
	}

	@Test
	public void promptOpensWithItsAnimationRunning() {
		ConfirmActivity prompt = Robolectric.buildActivity(ConfirmActivity.class).setup().get();
		ImageView large = (ImageView) prompt.findViewById(R.id.large_image);
		assertTrue(((AnimationDrawable) large.getDrawable()).isRunning());
	}

	@Test
	public void exitFinishesEveryRegisteredScreenAndEndsTheProcess() {
		Activity[] screens = { Robolectric.buildActivity(AnimalMain.class).setup().get(),
				Robolectric.buildActivity(AnimalWater.class).setup().get(),
				Robolectric.buildActivity(VehicleAll.class).setup().get() };
		ConfirmActivity prompt = Robolectric.buildActivity(ConfirmActivity.class).setup().get();
		// Every screen built above has added itself to the registry during setup, so this click
		// must finish all three as well as the prompt.
		prompt.findViewById(R.id.main_cancel_image).performClick();
		for (Activity screen : screens) {
			assertTrue(screen.isFinishing());
		}
		assertTrue(prompt.isFinishing());
		assertTrue(ConfirmActivity.activities.isEmpty());
		// ShadowProcess records the kill of this process id instead of ending the test JVM.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void shopButtonAndLargePictureOpenTheShopPage() {
		ConfirmActivity prompt = Robolectric.buildActivity(ConfirmActivity.class).setup().get();
		// Both buttons are clicked on the same prompt; each loop reads its own intent because
		// getNextStartedActivity removes the one it returns.
		for (int button : new int[] { R.id.main_enter_image, R.id.large_image }) {
			prompt.findViewById(button).performClick();
			// The browser intent is read from the application's shadow rather than the prompt's,
			// since it is started through the application context.
			Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, browser.getAction());
			assertEquals("http://shop.example", browser.getDataString());
		}
	}
}
