/*
 * Passes one preview frame per request from the camera to the decode thread. setHandler arms it;
 * onPreviewFrame sends the frame, sized by CameraConfigManager's resolution, and disarms it, so a
 * further frame needs another setHandler call.
 */
package com.zbar.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;

/**
 * Hands one preview frame to the handler set last (the decode thread) as
 * message(what, width, height, data); the handler is then cleared until the next request.
 */
final class CameraPreviewCallback implements Camera.PreviewCallback {

	private final CameraConfigManager configManager;
	private final boolean useOneShotPreviewCallback;
	private Handler previewHandler;
	private int previewMessage;

	CameraPreviewCallback(CameraConfigManager configManager, boolean useOneShotPreviewCallback) {
		this.configManager = configManager;
		this.useOneShotPreviewCallback = useOneShotPreviewCallback;
	}

	void setHandler(Handler previewHandler, int previewMessage) {
		this.previewHandler = previewHandler;
		this.previewMessage = previewMessage;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Point resolution = configManager.getCameraResolution();
		if (!useOneShotPreviewCallback) {
			// In repeating mode the callback removes itself on the first frame, so both modes
			// deliver one frame per request.
			camera.setPreviewCallback(null);
		}
		if (previewHandler != null) {
			// Width and height come from the configured resolution, not from the frame, and the
			// frame array is sent as it is.
			previewHandler.obtainMessage(previewMessage, resolution.x, resolution.y, data).sendToTarget();
			previewHandler = null;
		} else {
			// A frame that arrives with no handler set is dropped.
			Log.d("CameraPreviewCallback", "Got preview callback, but no handler for it");
		}
	}
}
