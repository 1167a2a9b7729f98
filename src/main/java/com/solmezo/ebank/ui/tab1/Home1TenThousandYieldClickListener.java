/*
 * Switches the yield chart on BCashHomeActivity1 to the per-ten-thousand earnings series, relabels
 * the title, and moves the arrow marker, unless the click repeats too quickly.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

import com.solmezo.ebank.finacing.FinacingHelper;

class Home1TenThousandYieldClickListener implements View.OnClickListener
{
	final BCashHomeActivity1 activity;

	Home1TenThousandYieldClickListener(BCashHomeActivity1 activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		// When isRapidRepeat reports true the click is dropped before any field changes, so the
		// chart is not rebuilt.
		if (FinacingHelper.isRapidRepeat())
			return;
		// Index 0 selects the per-ten-thousand series for setupChart.
		activity.defaultIndex = 0;
		activity.year_textView.setText("万份收益(元)");
		activity.v_ten_thousand.setVisibility(0);
		activity.v_year_per.setVisibility(8);
		activity.setupChart(activity.defaultIndex);
	}
}
