/*
 * Chooses picture and preview sizes with the same rule, through a lazily created shared instance.
 * pickSize sorts the caller's list in place with sizeComparator, then returns the first size that
 * is wide enough and close enough to the ratio. Otherwise it returns the first size in sorted
 * order.
 */
package com.solmezo.ebank.camera2;

import android.hardware.Camera;

import java.util.Collections;
import java.util.List;

/**
 * Picks camera picture and preview sizes: the narrowest size at least minWidth wide whose
 * width/height ratio matches the screen's, else the narrowest size.
 */
public class CameraHolder {

	private static CameraHolder instance;
	private final SizeComparator sizeComparator = new SizeComparator(this);

	public static CameraHolder getInstance() {
		// The instance is created on first use with no locking.
		if (instance == null) {
			instance = new CameraHolder();
		}
		return instance;
	}

	public Camera.Size getPictureSize(List<Camera.Size> sizes, float ratio, int minWidth) {
		return pickSize(sizes, ratio, minWidth);
	}

	public Camera.Size getPreviewSize(List<Camera.Size> sizes, float ratio, int minWidth) {
		return pickSize(sizes, ratio, minWidth);
	}

	private Camera.Size pickSize(List<Camera.Size> sizes, float ratio, int minWidth) {
		// Sorts the list passed in, so the caller sees its own list reordered.
		Collections.sort(sizes, sizeComparator);
		for (Camera.Size size : sizes) {
			// The tolerance is 0.03. With a ratio of 1.777, 1280x720 gives about 1.778 and
			// matches, while 1024x768 gives 1.333 and is rejected.
			if (size.width >= minWidth && Math.abs((float) size.width / size.height - ratio) <= 0.03f) {
				return size;
			}
		}
		// An empty list makes this throw IndexOutOfBoundsException.
		return sizes.get(0);
	}
}
