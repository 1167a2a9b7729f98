/*
 * Toggles one collapsible section of BCashHomeActivity1: each click flips the activity's
 * myIsDoulbeWeek flag, shows or hides tv_instruct, and swaps the arrow image to match, so the flag
 * on the activity is the only state kept between clicks.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

import cn.com.solmezo.R;

class Home1PanelBToggleClickListener implements View.OnClickListener
{
	final BCashHomeActivity1 activity;

	Home1PanelBToggleClickListener(BCashHomeActivity1 activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		// While the flag is true the text is shown (0 is View.VISIBLE) with the up arrow;
		// otherwise it is hidden (8 is View.GONE).
		if (this.activity.myIsDoulbeWeek)
		{
			this.activity.tv_instruct.setVisibility(0);
			this.activity.v_finacing_instruct_bow.setImageResource(R.drawable.line_up1);
			this.activity.myIsDoulbeWeek = false;
		}
		else
		{
			this.activity.tv_instruct.setVisibility(8);
			this.activity.v_finacing_instruct_bow.setImageResource(R.drawable.line_down1);
			this.activity.myIsDoulbeWeek = true;
		}
	}
}
