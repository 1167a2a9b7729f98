/*
 * Click handler on the confirm screen that branches on the activity's bankName. With no bank name
 * it first queries order details for receiverCardNumber; otherwise it goes straight to
 * submitVerifyCode.
 */
package com.solmezo.ebank.lifehelper;

import android.view.View;

import com.bravobex.studio.module.StringUtils;

class ConfirmOtherClickListener implements View.OnClickListener
{
	final HelperMortgageConfirmOtherActivity activity;

	ConfirmOtherClickListener(HelperMortgageConfirmOtherActivity paramHelperMortgageConfirmOtherActivity)
	{
		this.activity = paramHelperMortgageConfirmOtherActivity;
    }

    @Override
    public void onClick(View paramView)
  {
	  if (StringUtils.isEmpty(this.activity.bankName)) {
		  this.activity.queryOrderDetail(this.activity.receiverCardNumber);
    }
    else
    	this.activity.submitVerifyCode();
  }
}
