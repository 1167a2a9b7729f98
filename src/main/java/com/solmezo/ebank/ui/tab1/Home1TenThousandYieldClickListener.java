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
		// Taps repeated too quickly are ignored.
		if (FinacingHelper.isRapidRepeat())
			return;
		// Mode 0 is the per-ten-thousand earnings chart; setupChart redraws from this mode.
		activity.chartMode = 0;
		activity.yearLabel.setText("万份收益(元)");
		activity.thousandsLineImage.setVisibility(0);
		activity.yearLineImage.setVisibility(8);
		activity.setupChart(activity.chartMode);
	}
}
