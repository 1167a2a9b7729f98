/*
 * Item handler for the setting activity's day-list dialog. The tapped position picks a label from
 * the activity's dateAdapter and shows it in payDateText, then stores a two-digit day number in
 * payDate and cancels the dialog.
 */
package com.solmezo.ebank.lifehelper;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class FrequencyItemClickListener implements AdapterView.OnItemClickListener
{
	final HelperMortgageSettingInfoActivity activity;
	private final AlertDialog dialog;

	FrequencyItemClickListener(HelperMortgageSettingInfoActivity paramHelperMortgageSettingInfoActivity, AlertDialog paramAlertDialog)
	{
		this.activity = paramHelperMortgageSettingInfoActivity;
		this.dialog = paramAlertDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
	  this.activity.dateText = this.activity.dateAdapter.getDate(paramInt);
	  this.activity.payDateText.setText(this.activity.dateText);
	  // Positions start at zero, so position 4 gives "5", padded below to "05", while position 10
	  // gives "11" unchanged.
	  this.activity.payDate = String.valueOf(paramInt + 1);
	  // pad single-digit days to two digits
	  if (this.activity.payDate.length() == 1) {
		  this.activity.payDate = ("0" + this.activity.payDate);
    }
    this.dialog.cancel();
  }
}
