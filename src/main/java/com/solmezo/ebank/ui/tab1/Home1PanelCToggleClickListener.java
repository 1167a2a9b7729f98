/*
 * Toggles one collapsible section of BCashHomeActivity1: each click flips the activity's myIsWeek
 * flag, shows or hides tv_down, and swaps the v_finacing_down arrow image, so the flag holds the
 * section's state between clicks.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

import cn.com.solmezo.R;

class Home1PanelCToggleClickListener implements View.OnClickListener
{
	final BCashHomeActivity1 activity;

	Home1PanelCToggleClickListener(BCashHomeActivity1 activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		// A true flag means the next click shows the text (0 is View.VISIBLE); a false flag hides
		// it (8 is View.GONE).
		if (this.activity.myIsWeek)
		{
			this.activity.tv_down.setVisibility(0);
			this.activity.v_finacing_down.setImageResource(R.drawable.line_up1);
			this.activity.myIsWeek = false;
		}
		else
		{
			this.activity.tv_down.setVisibility(8);
			this.activity.v_finacing_down.setImageResource(R.drawable.line_down1);
			this.activity.myIsWeek = true;
		}
	}
}
