/*
 * The pattern always prints exactly three decimals, so 2.5 becomes "2.500" and 0 becomes "0.000";
 * the decimal separator follows the default locale.
 */
package com.solmezo.ebank.util;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Labels the yield chart's value axis with three decimals (the yearly rate and the income per ten
 * thousand share one axis), as WeekLineView labels the same statistics.
 */
public class YieldAxisFormatter implements ValueFormatter {

	private final DecimalFormat format = new DecimalFormat("0.000");

	@Override
	public String getFormattedValue(float value) {
		return format.format(value);
	}
}
