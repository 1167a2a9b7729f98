/*
 * Click listener on the query home screen that starts the comprehensive query activity, passing it
 * no extras.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

class QueryHomeComprehensiveClickListener implements View.OnClickListener {
	final CreditQueryHomeActicity activity;
	
	QueryHomeComprehensiveClickListener(CreditQueryHomeActicity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startActivity(CreditComprehensiveQueryActivity.class);
	}
}
