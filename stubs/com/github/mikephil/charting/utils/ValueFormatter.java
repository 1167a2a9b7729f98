// Stands in for MPAndroidChart 2.0's value formatter (com.github.mikephil.charting.utils.ValueFormatter).
package com.github.mikephil.charting.utils;

public interface ValueFormatter {

	String getFormattedValue(float value);
}
