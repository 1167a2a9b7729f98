/*
 * Click handler that asks TestActivity to request the bank information list through
 * requestCardListUpdate.
 */
package com.solmezo.ebank.test;

import android.view.View;

class CardListUpdateListener implements View.OnClickListener {
	final TestActivity activity;
	
	CardListUpdateListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.requestCardListUpdate();
	}
}
