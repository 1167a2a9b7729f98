/*
 * Switches the lineView chart on BCashHomeActivity to the seven-day annualized series and moves
 * the arrow marker to that tab.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class HomeSevenDayYieldClickListener implements View.OnClickListener
{
	final BCashHomeActivity activity;

	HomeSevenDayYieldClickListener(BCashHomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		// Index 1 is stored on the activity first, because setData reads it from there.
		this.activity.weekIndex = 1;
		this.activity.yearLabel.setText("七日年化收益率(%)");
		this.activity.thousandsArrow.setVisibility(8);
		this.activity.yearArrow.setVisibility(0);

                // Unlike the ten-thousand tab, this click has no rapid-repeat guard.
                this.activity.lineView.setData(this.activity.weekList, this.activity.weekIndex);
	}
}
