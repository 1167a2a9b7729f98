/*
 * getScreenRatio builds on getScreenSize, whose pixel sizes come from the default display's
 * metrics; dividing the longer side by the shorter makes the ratio the same in portrait and
 * landscape and never below 1.
 */
package com.solmezo.ebank.util;

import android.app.Activity;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Screen size of an activity's display. (dp to px: finacing.FinacingHelper.dipToPx.)
 */
public class DisplayUtils {

	public static Point getScreenSize(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return new Point(metrics.widthPixels, metrics.heightPixels);
	}

	// 长边与短边之比，如 1920x1080 为 1.78，与相机尺寸的宽高比相比较
	public static float getScreenRatio(Activity activity) {
		Point size = getScreenSize(activity);
		return (float) Math.max(size.x, size.y) / Math.min(size.x, size.y);
	}
}
