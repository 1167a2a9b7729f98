// Stands in for MPAndroidChart 2.0's data point (com.github.mikephil.charting.data.Entry).
package com.github.mikephil.charting.data;

public class Entry {

	private final float val;
	private final int xIndex;

	public Entry(float val, int xIndex) {
		this.val = val;
		this.xIndex = xIndex;
	}

	public float getVal() {
		return val;
	}

	/** Index of the x label this point belongs to. */
	public int getXIndex() {
		return xIndex;
	}
}
