/*
 * Dialog-button listener on the repayment management screen whose onClick is empty; its activity
 * field is never read.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class ReturnMoneyManageNoopListener implements DialogClickListener {

	final CreditReturnMoneyManageActivity activity;
	
	ReturnMoneyManageNoopListener(CreditReturnMoneyManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	}
}
