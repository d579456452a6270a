/*
 * Runs the app's launch path under Robolectric: it resolves the launcher intent, builds the
 * activity it names, makes the window visible and drains the main looper. It then prints the
 * screen's class name, its grid cell count and the item ids read by GridScreensTest.gridIds.
 */
package com.solderio.play.animalsounds;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: does the phone launcher's part under Robolectric and prints what the
 * first screen shows. Run it with mvn -q test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage("com.solderio.play.animalsounds");
		// The class comes from the launcher intent by reflection, so whichever activity the
		// manifest names is started.
		Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
		// Marks the window visible and runs pending main-thread work, so the screen reaches the
		// state it would show on a device.
		activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
		shadowOf(Looper.getMainLooper()).idle();

		GridView grid = (GridView) activity.findViewById(R.id.gridMainPageGridView);
		StringBuilder ids = new StringBuilder();
		// Uses the same reader as GridScreensTest, so the printed ids are in adapter order.
		for (long id : GridScreensTest.gridIds(activity)) {
			ids.append(' ').append(id);
		}
		System.out.println("Showing: " + activity.getLocalClassName());
		System.out.println("Grid cells: " + grid.getCount());
		System.out.println("Item ids:" + ids);
	}
}
