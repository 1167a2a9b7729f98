/*
 * Starts the card list screen for a result, with request code 301, when its view on the repayment
 * record screen is clicked.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

class ReturnMoneyRecordCardListClickListener implements View.OnClickListener{
	final CreditReturnMoneyRecordActivity activity;
	
	ReturnMoneyRecordCardListClickListener(CreditReturnMoneyRecordActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.startActivityForResult(CreditCardLlistActivity.class, 301);
	}
}
