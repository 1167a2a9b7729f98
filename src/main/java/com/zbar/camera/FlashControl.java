/*
 * Holds the camera that CameraConfigManager configured last and switches its torch. enable and
 * disable both go through setTorch, which does nothing when no camera is held or when the camera
 * offers no torch mode.
 */
package com.zbar.camera;

import android.hardware.Camera;

import java.util.List;

/**
 * Turns the scanning camera's light on while the camera is open (enable) and off before it is
 * released (disable), where the camera has a torch mode.
 */
final class FlashControl {

	/** The camera CameraConfigManager last configured. */
	static Camera camera;

	static void enable() {
		setTorch(true);
	}

	static void disable() {
		setTorch(false);
		// Cleared after the torch is turned off, so enable does nothing until a camera is
		// configured again.
		camera = null;
	}

	private static void setTorch(boolean on) {
		if (camera == null) {
			return;
		}
		try {
			Camera.Parameters parameters = camera.getParameters();
			List<String> modes = parameters.getSupportedFlashModes();
			if (modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
				parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
				camera.setParameters(parameters);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}
}
