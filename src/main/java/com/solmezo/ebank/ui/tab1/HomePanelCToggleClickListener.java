/*
 * Toggles the benefitLayout section of BCashHomeActivity: each click flips canBenefit on the
 * activity, shows or hides the layout, and sets benefitImage to the matching up or down arrow.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

import cn.com.solmezo.R;

class HomePanelCToggleClickListener implements View.OnClickListener
{
	final BCashHomeActivity activity;

	HomePanelCToggleClickListener(BCashHomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		// When canBenefit is true the layout becomes visible (0) and the flag is cleared;
		// otherwise it is gone (8) and the flag is set.
		if (this.activity.canBenefit)
		{
			this.activity.benefitLayout.setVisibility(0);
			this.activity.benefitImage.setImageResource(R.drawable.line_up1);
			this.activity.canBenefit = false;
		}
		else
		{
			this.activity.benefitLayout.setVisibility(8);
			this.activity.benefitImage.setImageResource(R.drawable.line_down1);
			this.activity.canBenefit = true;
		}
	}
}
