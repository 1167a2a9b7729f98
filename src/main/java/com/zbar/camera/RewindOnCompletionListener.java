/*
 * Rewinds the beep to the start after each play, so the next start plays it from the beginning.
 */
package com.zbar.camera;

import android.media.MediaPlayer;

class RewindOnCompletionListener implements MediaPlayer.OnCompletionListener {

	final CaptureActivity activity;

	RewindOnCompletionListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		mp.seekTo(0);
	}

}
