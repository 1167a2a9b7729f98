/*
 * Toggles the introductLayout section of BCashHomeActivity: each click flips canIntroduct on the
 * activity, shows or hides the layout, and sets introductImage to the matching arrow.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

import cn.com.solmezo.R;

class HomePanelDToggleClickListener implements View.OnClickListener
{
	final BCashHomeActivity activity;

	HomePanelDToggleClickListener(BCashHomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		// When canIntroduct is true the layout becomes visible (0) and the flag is cleared;
		// otherwise it is gone (8) and the flag is set.
		if (this.activity.canIntroduct)
		{
			this.activity.introductLayout.setVisibility(0);
			this.activity.introductImage.setImageResource(R.drawable.line_up1);
			this.activity.canIntroduct = false;
		}
		else
		{
			this.activity.introductLayout.setVisibility(8);
			this.activity.introductImage.setImageResource(R.drawable.line_down1);
			this.activity.canIntroduct = true;
		}
	}
}
