/*
 * Drives the scan loop on the main thread. Creating it starts a decode thread and the camera
 * preview, then requests the first frame and focus. Each decode_failed requests another frame, and
 * each auto_focus result requests another focus while previewing. decode_succeeded stops
 * requesting and hands the text to the activity, and stopDecoding ends everything.
 */
package com.zbar.camera;

import android.os.Handler;
import android.os.Message;

import cn.com.solmezo.R;

public class DecodeHandler extends Handler {

	DecodeThread decodeThread = null;
	CaptureActivity activity = null;
	private DecodeState state;

	public DecodeHandler(CaptureActivity activity) {
		this.activity = activity;
		decodeThread = new DecodeThread(activity);
		decodeThread.start();
		// Starting in SUCCESS lets restartPreviewAndDecode pass its guard for the first request.
		state = DecodeState.SUCCESS;
		CameraManager.getInstance().startPreview();
		restartPreviewAndDecode();
	}

	private void restartPreviewAndDecode() {
		if (state == DecodeState.SUCCESS) {
			state = DecodeState.PREVIEW;
			CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
			CameraManager.getInstance().requestAutoFocus(this, R.id.auto_focus);
		}
	}

	public void stopDecoding() {
		state = DecodeState.DONE;
		CameraManager.getInstance().stopPreview();
		// Pending messages are removed so none reach the activity after stopping; this matters for
		// auto_focus, whose results arrive 1.5 seconds late.
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
		removeMessages(R.id.decode);
		removeMessages(R.id.auto_focus);
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == R.id.auto_focus) {
			// When one auto focus pass finishes, start another.
			if (state == DecodeState.PREVIEW) {
				CameraManager.getInstance().requestAutoFocus(this, R.id.auto_focus);
			}
		} else if (msg.what == R.id.restart_preview) {
			restartPreviewAndDecode();
		} else if (msg.what == R.id.decode_succeeded) {
			state = DecodeState.SUCCESS;

			activity.handleResult((String) msg.obj);

		} else if (msg.what == R.id.decode_failed) {
			// when one decode fails, start another.
			state = DecodeState.PREVIEW;
			CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);

		}
	}

}
