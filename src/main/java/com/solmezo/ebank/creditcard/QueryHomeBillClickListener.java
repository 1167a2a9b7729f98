/*
 * Click listener on the query home screen that starts the bill query activity, passing nothing to
 * it.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

class QueryHomeBillClickListener implements View.OnClickListener {
	final CreditQueryHomeActicity activity;
	
	QueryHomeBillClickListener(CreditQueryHomeActicity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startActivity(CreditBillQueryActivity.class);
	}
}
