/*
 * Confirmation screen without a title bar that also holds the static registry of open pages,
 * filled and emptied by each page's onCreate and onDestroy. The cancel, enter and large images
 * each get a listener built from this activity.
 */
package com.solderio.play.animalsounds;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Iterator;

public class ConfirmActivity extends Activity {
	Bitmap largeBitmap;
	ImageView largeImage;
	Context appContext;
	private ImageView enterImage;
	private ImageView cancelImage;
	/**
	 * Shared by all pages; holds raw Activity references, this one included.
	 */
	public static ArrayList activities = new ArrayList();

	/**
	 * Finishes each listed non-null activity, including this one since onCreate added it, clears
	 * the list, finishes itself, then kills its own process.
	 */
	public final void finishAll() {
		Iterator iterator = activities.iterator();
		while (iterator.hasNext()) {
			Activity activity = (Activity) iterator.next();
			if (activity != null) {
				Log.v("two", activity.getLocalClassName());
				activity.finish();
			}
		}
		activities.clear();
		finish();

		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.item_dialog);

		cancelImage = (ImageView) findViewById(R.id.main_cancel_image);
		enterImage = (ImageView) findViewById(R.id.main_enter_image);
		appContext = getApplicationContext();

		activities.add(this);
		cancelImage.setOnClickListener(new ConfirmActionListener(this, appContext));
		enterImage.setOnClickListener(new ConfirmContextLinkListener(this, appContext));
		largeImage = (ImageView) findViewById(R.id.large_image);

		largeBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.ca);

		largeImage.setImageBitmap(largeBitmap);
		largeImage.setOnClickListener(new ConfirmSiteListener(this));
		// Replaces the bitmap just set; the resource must be an animation list, or the cast below
		// throws.
		largeImage.setImageResource(R.xml.chabo);
		Drawable drawable = largeImage.getDrawable();
		if (drawable != null) {
			AnimationDrawable frameAnimation = (AnimationDrawable) drawable;
			// Stopping first lets start begin again, since start does nothing on a running
			// animation.
			frameAnimation.stop();
			frameAnimation.start();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activities.remove(this);
	}
}
