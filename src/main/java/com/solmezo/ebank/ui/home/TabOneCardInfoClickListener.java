/*
 * Dialog button listener that opens CardInfoActivity from the owning TabOneActivity with a plain
 * startActivity, so it makes no session check and uses no request code.
 */
package com.solmezo.ebank.ui.home;

import android.view.View;

import com.solmezo.ebank.ui.tab4.CardInfoActivity;
import com.bravobex.studio.activity.DialogClickListener;

class TabOneCardInfoClickListener implements DialogClickListener {
	final TabOneActivity activity;
	
	TabOneCardInfoClickListener(TabOneActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startActivity(CardInfoActivity.class);
	}
}
