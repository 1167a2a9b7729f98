/*
 * Opens the bundled asset page test.html through the activity's openWebPage, titled with the rules
 * heading, on every click.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class Home1RulesClickListener implements View.OnClickListener
{
	final BCashHomeActivity1 activity;

	Home1RulesClickListener(BCashHomeActivity1 activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		this.activity.openWebPage("规则说明", "file:///android_asset/test.html");
	}
}
