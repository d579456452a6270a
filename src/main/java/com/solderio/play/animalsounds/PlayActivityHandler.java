/*
 * Runs PlayActivity's sound-and-animation step when a message with code 10001 arrives, holding the
 * activity only weakly.
 */
package com.solderio.play.animalsounds;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class PlayActivityHandler extends Handler {

	public PlayActivityHandler(PlayActivity playactivity) {
		activityRef = new WeakReference<PlayActivity>(playactivity);
	}

	@Override
	public final void handleMessage(Message message) {
		// The weak reference lets the activity be collected while messages wait in the queue, so
		// get() can return null.
		PlayActivity playactivity = (PlayActivity) activityRef.get();
		switch (message.what) {
		case 10001:
			PlayActivity.playSoundAndAnimation(playactivity);
			break;
		}
	}

	WeakReference activityRef;
}
