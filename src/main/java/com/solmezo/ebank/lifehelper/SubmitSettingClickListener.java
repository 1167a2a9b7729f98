/*
 * Click handler that, once checkInput passes, disables the pay-amount field and then calls
 * queryCertifyType, which keeps the amount fixed while that step runs. Failed validation leaves
 * everything unchanged.
 */
package com.solmezo.ebank.lifehelper;

import android.view.View;

class SubmitSettingClickListener implements View.OnClickListener
{
	final HelperMortgageSettingInfoActivity activity;

	SubmitSettingClickListener(HelperMortgageSettingInfoActivity paramHelperMortgageSettingInfoActivity)
	{
		this.activity = paramHelperMortgageSettingInfoActivity;
	}

	@Override
	public void onClick(View paramView)
	{
		if (this.activity.checkInput()) {
			this.activity.payAmountEdit.setEnabled(false);
			this.activity.queryCertifyType();
		}
	}
}
