// Stands in for MPAndroidChart 2.0's chart base view (com.github.mikephil.charting.charts.Chart): keeps its data, draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

/** Look and animation settings change nothing, since nothing is drawn. */
public abstract class Chart<T extends ChartData<?>> extends View {

	private T data;
	private String description;
	private String noDataTextDescription;
	private final Legend legend = new Legend();

	public Chart(Context context) {
		super(context);
	}

	public Chart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(T data) {
		this.data = data;
	}

	public T getData() {
		return data;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	/** Shown instead of the chart while it has no data. */
	public void setNoDataTextDescription(String text) {
		// Only stored: nothing is drawn here, so this text never shows, while the library draws it
		// on a chart without data.
		this.noDataTextDescription = text;
	}

	public Legend getLegend() {
		return legend;
	}

	public void setTouchEnabled(boolean enabled) {
	}

	public void setDragDecelerationFrictionCoef(float coefficient) {
	}

	public void animateXY(int durationX, int durationY) {
	}

	/** Animates along the x axis for the given milliseconds. */
	public void a(int durationMillis) {
	}
}
