/*
 * Switches the lineView chart on BCashHomeActivity to the per-ten-thousand earnings series,
 * relabels the title, and moves the arrow marker, skipping clicks that repeat too quickly.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

import com.solmezo.ebank.finacing.FinacingHelper;

class HomeTenThousandYieldClickListener implements View.OnClickListener 
{
	final BCashHomeActivity activity;

	HomeTenThousandYieldClickListener(BCashHomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		// When isRapidRepeat reports true nothing changes; index 0 then selects the
		// per-ten-thousand series read by setData.
		if (!FinacingHelper.isRapidRepeat())
		{
			this.activity.weekIndex = 0;
			this.activity.yearLabel.setText("万份收益(元)");
			this.activity.thousandsArrow.setVisibility(0);
			this.activity.yearArrow.setVisibility(8);

			this.activity.lineView.setData(this.activity.weekList, this.activity.weekIndex);
		}
	}
}
