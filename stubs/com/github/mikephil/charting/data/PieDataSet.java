// Stands in for MPAndroidChart 2.0's pie data set (com.github.mikephil.charting.data.PieDataSet): keeps slices, label and colours.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet {

	public PieDataSet(List<Entry> yVals, String label) {
		super(yVals, label);
	}

	/** Slice colours, in slice order. */
	public void setColors(List<Integer> colors) {
		this.colors = colors;
	}

	/** Space between slices. */
	public void b(float space) {
	}
}
