/*
 * Click handler that asks TestActivity to request the card-bin list from the server.
 */
package com.solmezo.ebank.test;

import android.view.View;

class CardBinUpdateListener implements View.OnClickListener {
	final TestActivity activity;
	
	CardBinUpdateListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.requestCardBinUpdate();
	}
}
