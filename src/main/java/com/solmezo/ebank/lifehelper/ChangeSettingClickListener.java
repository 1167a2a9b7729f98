/*
 * Click handler for the setting screen: when checkInput passes it opens the password dialog with
 * the action string "change", and when validation fails nothing happens.
 */
package com.solmezo.ebank.lifehelper;

import android.view.View;

class ChangeSettingClickListener implements View.OnClickListener
{
	final HelperMortgageSettingInfoActivity activity;

	ChangeSettingClickListener(HelperMortgageSettingInfoActivity paramHelperMortgageSettingInfoActivity)
	{
		this.activity = paramHelperMortgageSettingInfoActivity;
	}

	@Override
	public void onClick(View paramView)
	{
		if (this.activity.checkInput())
			this.activity.showPasswordDialog("change");
	}
}
