/*
 * Timer task that posts empty message 10001 to PlayActivity's handler; PlayActivity schedules it
 * 1500 ms after creation.
 */
package com.solderio.play.animalsounds;

import java.util.TimerTask;

final class DelayedMessageTask extends TimerTask {
	final PlayActivity activity;
	
	DelayedMessageTask(PlayActivity pa) {
		activity = pa;
	}
	
	public final void run() {
		activity.handler.sendEmptyMessage(10001);
	}
}
