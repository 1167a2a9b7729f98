/*
 * Click listener on the query home screen that starts the no-bill query activity, passing nothing
 * to it.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

class QueryHomeNoBillClickListener implements View.OnClickListener {
	final CreditQueryHomeActicity activity;
	
	QueryHomeNoBillClickListener(CreditQueryHomeActicity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startActivity(CreditNoBillQueryActivity.class);
	}
}
