// Stands in for MPAndroidChart 2.0's x axis (com.github.mikephil.charting.components.XAxis): its look is not drawn.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public class XAxis {

	public enum XAxisPosition {
		BOTTOM
	}

	public XAxis() {
	}

	/** Label typeface. */
	public void a(Typeface typeface) {
	}

	/** Label text size. */
	public void b(float size) {
	}

	public void a(XAxisPosition position) {
	}

	/** Label text colour. */
	public void c(int color) {
	}

	/** Grid lines drawn or not. */
	public void a(boolean enabled) {
	}

	/** Axis line drawn or not. */
	public void b(boolean enabled) {
	}

	/** Labels skipped between two shown labels. */
	public void d(int spaces) {
	}

	/** Grid colour. */
	public void b(int color) {
	}
}
