/*
 * Click handler that opens the setting activity's date picker through showDatePicker, with no
 * check or state change of its own.
 */
package com.solmezo.ebank.lifehelper;

import android.view.View;

class TransferDateClickListener implements View.OnClickListener
{
	final HelperMortgageSettingInfoActivity activity;

	TransferDateClickListener(HelperMortgageSettingInfoActivity paramHelperMortgageSettingInfoActivity)
	{
		this.activity = paramHelperMortgageSettingInfoActivity;
	}

	@Override
	public void onClick(View paramView)
	{
		this.activity.showDatePicker();
	}
}
