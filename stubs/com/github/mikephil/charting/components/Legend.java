// Stands in for MPAndroidChart 2.0's legend (com.github.mikephil.charting.components.Legend).
package com.github.mikephil.charting.components;

/** Only whether it shows is kept; the look is not drawn. */
public class Legend {

	public enum LegendPosition {
		RIGHT_OF_CHART_CENTER
	}

	public enum LegendForm {
		CIRCLE
	}

	private boolean enabled = true;

	public Legend() {
	}

	/** Shows or hides the legend. */
	public void c(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setPosition(LegendPosition position) {
	}

	public void setForm(LegendForm form) {
	}

	public void setTextColor(int color) {
	}

	/** Spacing or size setting of the legend. */
	public void a(float value) {
	}

	/** Spacing or size setting of the legend. */
	public void b(float value) {
	}

	/** Spacing or size setting of the legend. */
	public void c(float value) {
	}
}
