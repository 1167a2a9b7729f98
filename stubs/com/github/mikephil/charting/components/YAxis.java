// Stands in for MPAndroidChart 2.0's y axis (com.github.mikephil.charting.components.YAxis): keeps its label formatter, its look is not drawn.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

import com.github.mikephil.charting.utils.ValueFormatter;

public class YAxis {

	public enum AxisDependency {
		LEFT
	}

	private ValueFormatter valueFormatter;

	public YAxis() {
	}

	/** Formats the axis labels. */
	public void a(ValueFormatter formatter) {
		this.valueFormatter = formatter;
	}

	public ValueFormatter getValueFormatter() {
		return valueFormatter;
	}

	/** Label typeface. */
	public void a(Typeface typeface) {
	}

	/** Label text colour. */
	public void c(int color) {
	}

	/** Label text size. */
	public void b(float size) {
	}

	/** Grid colour. */
	public void b(int color) {
	}

	/** Grid lines drawn or not. */
	public void d(boolean enabled) {
	}

	/** Axis setting (flag). */
	public void a(boolean enabled) {
	}

	/** Axis setting (count). */
	public void a(int value) {
	}

	/** Axis setting (size). */
	public void a(float value) {
	}

	/** Axis setting (size). */
	public void c(float value) {
	}

	/** Axis setting (size). */
	public void d(float value) {
	}
}
