/*
 * Handles a click by always opening ContactUsActivity with request code 100. Unlike the sibling
 * tab-four listeners, it does not check the session first.
 */
package com.solmezo.ebank.ui.home;

import android.view.View;

import com.solmezo.ebank.ui.tab4.ContactUsActivity;

class TabFourContactClickListener implements View.OnClickListener {
	final TabFourActivity activity;
	
	TabFourContactClickListener(TabFourActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startActivityForResult(ContactUsActivity.class, 100);
	}
}
