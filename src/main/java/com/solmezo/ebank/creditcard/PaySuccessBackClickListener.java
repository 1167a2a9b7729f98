/*
 * Click listener that sends the payment success screen back by calling its onBackAction with no
 * arguments.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

class PaySuccessBackClickListener implements View.OnClickListener {
	final CreditPaySuccessActivity activity;
    
    PaySuccessBackClickListener(CreditPaySuccessActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackAction();
	}

}
