/*
 * Logs the size of the preview frame delivered after auto focus; when no data arrives it logs 0
 * bytes. The activity it is created with is stored in a field.
 */
package com.solmezo.ebank.camera;

import android.hardware.Camera;
import android.util.Log;

/**
 * The one preview frame requested after a successful auto focus; it only records that the focused
 * preview arrived.
 */
class PreviewFrameCallback implements Camera.PreviewCallback
{
	PreviewFrameCallback(CameraActivity cameraActivity)
	{
		this.cameraActivity = cameraActivity;
	}
	final CameraActivity cameraActivity;

	@Override
	public void onPreviewFrame(byte[] data, Camera camera)
	{
		Log.d("Camera", "preview frame after focus: " + (data == null ? 0 : data.length) + " bytes");
	}
}
