/*
 * Starts the card list screen with request code 301; the points history screen handles result 301
 * by taking the chosen card.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

class ScoreRecordCardListClickListener implements View.OnClickListener {
	final CreditScoreRecordActivity activity;
	
	ScoreRecordCardListClickListener(CreditScoreRecordActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.startActivityForResult(CreditCardLlistActivity.class, 301);
	}
}
