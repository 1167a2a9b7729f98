/*
 * Each click cancels only the AlertDialog handed in at construction, so one instance is tied to
 * one dialog, built together with the setting activity that shows it.
 */
package com.solmezo.ebank.lifehelper;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener
{
	final HelperMortgageSettingInfoActivity activity;
	private final AlertDialog dialog;

	DialogCancelClickListener(HelperMortgageSettingInfoActivity paramHelperMortgageSettingInfoActivity, AlertDialog paramAlertDialog)
	{
		this.activity = paramHelperMortgageSettingInfoActivity;
		this.dialog = paramAlertDialog;
    }

    @Override
    public void onClick(View paramView)
  {
    this.dialog.cancel();
  }
}
