// Stands in for MPAndroidChart 2.0's colour template (ColorTemplate), under the name the caller uses.
package com.github.mikephil.charting.i;

import android.graphics.Color;

public class a_2 {

	/** The holo blue colour. */
	public static int a() {
		return Color.rgb(51, 181, 229);
	}
}
