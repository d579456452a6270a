/*
 * Builds a view intent for the parsed URL and starts it, so the system's handler for web links
 * opens the page.
 */
package com.solderio.play.animalsounds;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a web page in the phone's browser.
 */
final class WebLinkOpener {

	/**
	 * Callers pass an application context, which can start an activity only in a new task.
	 */
	static void open(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// Starting an activity from a context that is not an activity needs this flag, because
		// there is no existing task to join.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
