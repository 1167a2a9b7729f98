/*
 * Toggles the inOutputText section of BCashHomeActivity: each click flips canInput on the
 * activity, shows or hides the text, and sets inOutputImage to the matching up or down arrow.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

import cn.com.solmezo.R;

class HomePanelBToggleClickListener implements View.OnClickListener
{
	final BCashHomeActivity activity;

	HomePanelBToggleClickListener(BCashHomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		// When canInput is true the text becomes visible (0) and the flag is cleared; otherwise it
		// is gone (8) and the flag is set.
		if (this.activity.canInput)
		{
			this.activity.inOutputText.setVisibility(0);
			this.activity.inOutputImage.setImageResource(R.drawable.line_up1);
			this.activity.canInput = false;
		}
		else
		{
			this.activity.inOutputText.setVisibility(8);
			this.activity.inOutputImage.setImageResource(R.drawable.line_down1);
			this.activity.canInput = true;
		}
	}
}
