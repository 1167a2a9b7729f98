// Stands in for MPAndroidChart 2.0's data set base (com.github.mikephil.charting.data.DataSet).
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet {

	private final List<Entry> yVals;
	private final String label;
	protected List<Integer> colors = new ArrayList<Integer>();

	public DataSet(List<Entry> yVals, String label) {
		this.yVals = yVals;
		this.label = label;
	}

	public List<Entry> getYVals() {
		return yVals;
	}

	public String getLabel() {
		return label;
	}

	public List<Integer> getColors() {
		return colors;
	}
}
