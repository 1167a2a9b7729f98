/*
 * Click handler that starts HelperSelectPayCardActivity for a result with request code 209. The
 * picker stores the chosen card under payCardBean in GlobalStore before calling onBackAction(209).
 */
package com.solmezo.ebank.lifehelper;

import android.view.View;

class SelectPayCardClickListener implements View.OnClickListener
{
	final HelperMortgageSettingInfoActivity activity;

	SelectPayCardClickListener(HelperMortgageSettingInfoActivity paramHelperMortgageSettingInfoActivity)
	{
		this.activity = paramHelperMortgageSettingInfoActivity;
    }

    @Override
    public void onClick(View paramView)
  {
    this.activity.startActivityForResult(HelperSelectPayCardActivity.class, 209);
  }
}
