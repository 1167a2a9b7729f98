/*
 * Owns the one shared device camera used for scanning. init creates the single instance.
 * openDriver opens and configures the camera on a preview surface, and startPreview begins frames.
 * requestPreviewFrame and requestAutoFocus then hand a frame or a focus result to the caller's
 * handler. Calls must go open, start, request, stop, close, and every request is ignored while no
 * camera is open or the preview is off. stopPreview detaches the handlers from both callbacks, and
 * closeDriver turns off the flash and releases the camera.
 */
package com.zbar.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {

	static final int sdkVersion;

	static {
		int sdkInt;
		try {
			sdkInt = Build.VERSION.SDK_INT;
		} catch (NumberFormatException nfe) {
			// Just to be safe
			sdkInt = 10000;
		}
		sdkVersion = sdkInt;
	}

	private final CameraConfigManager configManager;

	/**
	 * This stays null until init runs, so getInstance returns null if it is called first; the
	 * capture screen calls init in initViews before any use.
	 */
	private static CameraManager instance;

	private Camera camera;
	private boolean initialized;
	private boolean previewing;
	/**
	 * When true, a frame callback fires only once, so the decode loop must call
	 * requestPreviewFrame again for every new frame.
	 */
	private final boolean useOneShotPreview;
	private final CameraPreviewCallback previewCallback;
	private final AutoFocusListener autoFocusCallback;

	private CameraManager(Context context) {
		configManager = new CameraConfigManager(context);

		// one-shot preview callbacks are only used above Cupcake
		useOneShotPreview = sdkVersion > Build.VERSION_CODES.CUPCAKE;
		previewCallback = new CameraPreviewCallback(configManager,
				useOneShotPreview);
		autoFocusCallback = new AutoFocusListener();
	}

	/**
	 * 获取单例模式实例
	 */
	public static CameraManager getInstance() {
		return instance;
	}

	/**
	 * 单例模式推荐在 Application 中初始化
	 */
	public static void init(Context context) {
		if (instance == null) {
			instance = new CameraManager(context);
		}
	}

	public void requestPreviewFrame(Handler handler, int message) {
		if (camera != null && previewing) {
			previewCallback.setHandler(handler, message);
			if (useOneShotPreview) {
				camera.setOneShotPreviewCallback(previewCallback);
			} else {
				camera.setPreviewCallback(previewCallback);
			}
		}
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException();
			}
			camera.setPreviewDisplay(holder);

			// One-time camera setup runs only on the first open in this manager's lifetime.
			// Parameters are reapplied on every open, because each open returns a new Camera
			// object.
			if (!initialized) {
				initialized = true;
				configManager.initCamera(camera);
			}
			configManager.applyParameters(camera);
			FlashControl.enable();
		}
	}

	public Point getCameraResolution() {
		return configManager.getCameraResolution();
	}

	public void requestAutoFocus(Handler handler, int message) {
		if (camera != null && previewing) {
			autoFocusCallback.setHandler(handler, message);
			camera.autoFocus(autoFocusCallback);
		}
	}

	public void closeDriver() {
		if (camera != null) {
			FlashControl.disable();
			camera.release();
			camera = null;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			try {
				camera.startPreview();
				previewing = true;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			// Only the repeating callback stays installed across frames, so it is the only one
			// removed explicitly here.
			if (!useOneShotPreview) {
				camera.setPreviewCallback(null);
			}
			camera.stopPreview();
			previewCallback.setHandler(null, 0);
			autoFocusCallback.setHandler(null, 0);
			previewing = false;
		}
	}

}
