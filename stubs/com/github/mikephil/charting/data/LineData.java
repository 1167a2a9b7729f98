// Stands in for MPAndroidChart 2.0's line chart data (com.github.mikephil.charting.data.LineData).
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData extends ChartData<LineDataSet> {

	public LineData(List<String> xVals, List<LineDataSet> dataSets) {
		super(xVals, dataSets);
	}

	/** Drawing setting for all sets (values or highlight); nothing is drawn. */
	public void a(boolean enabled) {
	}
}
