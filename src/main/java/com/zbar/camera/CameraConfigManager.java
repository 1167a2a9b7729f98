/*
 * Picks a preview size for the camera and applies it. initCamera measures the screen and keeps the
 * closest supported size; applyParameters then writes that size, turns the preview for portrait
 * and hands the camera to FlashControl; getCameraResolution serves the kept size to the preview
 * callback. initCamera must run before the other two, which read the point it sets.
 */
package com.zbar.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.List;

/**
 * Chooses the preview size once per camera (the supported size nearest the screen's, taken in the
 * camera's landscape orientation) and applies it, with the portrait display rotation, on each
 * open.
 */
final class CameraConfigManager {

	private final Context context;
	/**
	 * Null until initCamera runs.
	 */
	private Point cameraResolution;

	CameraConfigManager(Context context) {
		this.context = context;
	}

	void initCamera(Camera camera) {
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
		// The sensor is landscape, so the portrait screen is compared with its sides swapped.
		int screenLong = Math.max(metrics.widthPixels, metrics.heightPixels);
		int screenShort = Math.min(metrics.widthPixels, metrics.heightPixels);
		List<Camera.Size> sizes = camera.getParameters().getSupportedPreviewSizes();
		Camera.Size best = null;
		long bestDiff = Long.MAX_VALUE;
		for (Camera.Size size : sizes) {
			// The score is the sum of both side differences: on a 1080x1920 screen, 1920x1080
			// scores 0 and 1280x720 scores 640 + 360 = 1000. Strict < keeps the first of tied
			// sizes.
			long diff = Math.abs(size.width - screenLong) + Math.abs(size.height - screenShort);
			if (diff < bestDiff) {
				best = size;
				bestDiff = diff;
			}
		}
		// With no supported sizes, the screen's own landscape size is used.
		cameraResolution = best == null ? new Point(screenLong, screenShort) : new Point(best.width, best.height);
	}

	void applyParameters(Camera camera) {
		Camera.Parameters parameters = camera.getParameters();
		parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
		camera.setParameters(parameters);
		camera.setDisplayOrientation(90);
		// FlashControl acts on whichever camera was configured last.
		FlashControl.camera = camera;
	}

	Point getCameraResolution() {
		return cameraResolution;
	}
}
