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
		// Mode 1 is the seven-day annualised chart; only the year line image stays visible.
		activity.chartMode = 1;
		activity.yearLabel.setText("七日年化收益率(%)");
		activity.thousandsLineImage.setVisibility(8);
		activity.yearLineImage.setVisibility(0);
		activity.setupChart(activity.chartMode);
	}
}
