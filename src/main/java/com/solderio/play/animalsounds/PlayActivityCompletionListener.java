/*
 * Closes the play screen when its media player reaches the end of playback, by finishing the held
 * activity.
 */
package com.solderio.play.animalsounds;

import android.media.MediaPlayer;

final class PlayActivityCompletionListener implements MediaPlayer.OnCompletionListener {

	final PlayActivity activity;

	PlayActivityCompletionListener(PlayActivity playactivity) {
		activity = playactivity;
	}

	@Override
	public final void onCompletion(MediaPlayer mediaplayer) {
		activity.finish();
	}
}
