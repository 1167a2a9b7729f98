/*
 * Switches the yield chart on BCashHomeActivity1 to the seven-day annualized series, relabels the
 * axis title, and moves the arrow marker to the annualized tab.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class Home1SevenDayYieldClickListener implements View.OnClickListener
{
	final BCashHomeActivity1 activity;

	Home1SevenDayYieldClickListener(BCashHomeActivity1 activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		// Index 1 picks the seven-day series; it is kept on the activity and also passed to
		// setupChart, which redraws with it.
		activity.defaultIndex = 1;
		activity.year_textView.setText("七日年化收益率(%)");
		activity.v_ten_thousand.setVisibility(8);
		activity.v_year_per.setVisibility(0);
		activity.setupChart(activity.defaultIndex);
	}
}
