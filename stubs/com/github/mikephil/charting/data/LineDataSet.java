// Stands in for MPAndroidChart 2.0's line data set (com.github.mikephil.charting.data.LineDataSet): keeps points, label, line colour and axis.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

public class LineDataSet extends DataSet {

	private YAxis.AxisDependency axisDependency;

	public LineDataSet(List<Entry> yVals, String label) {
		super(yVals, label);
	}

	/** The y axis the line is read against. */
	public void a(YAxis.AxisDependency dependency) {
		this.axisDependency = dependency;
	}

	public YAxis.AxisDependency getAxisDependency() {
		return axisDependency;
	}

	/** Line colour. */
	public void e(int color) {
		colors.clear();
		colors.add(color);
	}

	/** Point circle colour. */
	public void i(int color) {
	}

	/** Line width. */
	public void b(float width) {
	}

	/** Point circle size. */
	public void c(float size) {
	}

	/** Fill alpha. */
	public void k(int alpha) {
	}

	/** Fill colour. */
	public void j(int color) {
	}

	/** Highlight colour. */
	public void a(int color) {
	}

	/** Point values drawn or not. */
	public void c(boolean enabled) {
	}
}
