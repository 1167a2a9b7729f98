/*
 * Empties the repayment amount field only while retryCount is 0, then raises the count to 1, so a
 * second click leaves the text as it is.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

class ReturnMoneyManageClearClickListener implements View.OnClickListener {

	final CreditReturnMoneyManageActivity activity;

	ReturnMoneyManageClearClickListener(CreditReturnMoneyManageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.retryCount == 0) {
			activity.returnMoneyInput.setText("");
			activity.retryCount ++;
		}
	}
}
