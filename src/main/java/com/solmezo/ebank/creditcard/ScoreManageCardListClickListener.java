/*
 * Starts the card list screen for a result with request code 301 when its view on the points
 * management screen is clicked.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

class ScoreManageCardListClickListener implements View.OnClickListener {
	final CreditScoreManageActivity activity;
	
	ScoreManageCardListClickListener(CreditScoreManageActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.startActivityForResult(CreditCardLlistActivity.class, 301);
	}
}
