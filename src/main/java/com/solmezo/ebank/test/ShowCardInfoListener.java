/*
 * Click handler for btn_img that runs TestActivity.showCardInfo: a local card lookup, then the
 * card list screen.
 */
package com.solmezo.ebank.test;

import android.view.View;

class ShowCardInfoListener implements View.OnClickListener {
	final TestActivity activity;
	
	ShowCardInfoListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showCardInfo();
	}
}
