/*
 * Toggles the ll_product_finacting section of BCashHomeActivity1: each click flips myIsProductOpen
 * on the activity, shows or hides that layout, and sets the v_finacing_product arrow to up or down
 * so it matches the layout.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

import cn.com.solmezo.R;

class Home1PanelEToggleClickListener implements View.OnClickListener
{
	final BCashHomeActivity1 activity;

	Home1PanelEToggleClickListener(BCashHomeActivity1 activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		// A true flag makes this click show the layout (0 is View.VISIBLE) and clear the flag; a
		// false flag hides it (8 is View.GONE) and sets it again.
		if (this.activity.myIsProductOpen)
		{
			this.activity.ll_product_finacting.setVisibility(0);
			this.activity.v_finacing_product.setImageResource(R.drawable.line_up1);
			this.activity.myIsProductOpen = false;
		}
		else
		{
			this.activity.ll_product_finacting.setVisibility(8);
			this.activity.v_finacing_product.setImageResource(R.drawable.line_down1);
			this.activity.myIsProductOpen = true;
		}
	}
}
