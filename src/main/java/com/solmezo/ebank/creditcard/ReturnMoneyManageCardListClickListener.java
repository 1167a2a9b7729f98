/*
 * Opens the card list screen from the repayment management screen with request code 301, so the
 * choice returns through onActivityResult.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

class ReturnMoneyManageCardListClickListener implements View.OnClickListener{

	final CreditReturnMoneyManageActivity activity;

	ReturnMoneyManageCardListClickListener(CreditReturnMoneyManageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startActivityForResult(CreditCardLlistActivity.class, 301);
	}
}
