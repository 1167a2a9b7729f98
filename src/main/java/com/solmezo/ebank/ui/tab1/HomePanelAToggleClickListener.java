/*
 * Toggles the tip section of BCashHomeActivity: each click flips canOutput on the activity, shows
 * or hides tipText, and sets tipImage to the up or down arrow to match.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

import cn.com.solmezo.R;

class HomePanelAToggleClickListener implements View.OnClickListener
{
	final BCashHomeActivity activity;

	HomePanelAToggleClickListener(BCashHomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		// A true flag makes this click show the text (0 is View.VISIBLE) and clear the flag; false
		// hides it (8 is View.GONE).
		if (this.activity.canOutput)
		{
			this.activity.tipText.setVisibility(0);
			this.activity.tipImage.setImageResource(R.drawable.line_up1);
			this.activity.canOutput = false;
		}
		else
		{
			this.activity.tipText.setVisibility(8);
			this.activity.tipImage.setImageResource(R.drawable.line_down1);
			this.activity.canOutput = true;
		}
	}
}
