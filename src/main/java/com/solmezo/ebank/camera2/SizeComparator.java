/*
 * Orders camera preview sizes by width alone, so two sizes of equal width compare as equal
 * whatever their heights; compare simply delegates to compareSizes.
 */
package com.solmezo.ebank.camera2;

import android.hardware.Camera;

import java.util.Comparator;

public class SizeComparator implements Comparator<Camera.Size> {
    final CameraHolder holder;

    public SizeComparator(CameraHolder h) {
        holder = h;
    }

    /**
     * Returns only -1, 0 or 1; for example, widths 640 and 1280 give -1, so an ascending sort puts
     * the narrower size first.
     */
    public int compareSizes(Camera.Size sizea, Camera.Size sizeb) {
        if (sizea.width == sizeb.width) {
            return 0;
        } else if (sizea.width > sizeb.width) {
            return 1;
        } else {
            return -1;
        }

    }

    @Override
    public int compare(Camera.Size o1, Camera.Size o2) {
        return compareSizes(o1, o2);
    }
}
