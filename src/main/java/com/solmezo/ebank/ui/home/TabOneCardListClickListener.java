/*
 * Dialog button listener that opens CardListActivity from the owning TabOneActivity with a plain
 * startActivity, so it makes no session check and uses no request code.
 */
package com.solmezo.ebank.ui.home;

import com.solmezo.ebank.ui.tab4.CardListActivity;
import com.bravobex.studio.activity.DialogClickListener;

import android.view.View;

class TabOneCardListClickListener implements DialogClickListener {
	final TabOneActivity activity;
	
	TabOneCardListClickListener(TabOneActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startActivity(CardListActivity.class);
	}
}
