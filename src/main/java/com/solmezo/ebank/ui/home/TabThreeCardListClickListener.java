/*
 * Dialog click handler that opens the card list screen from the third tab, with no session check
 * before starting it.
 */
package com.solmezo.ebank.ui.home;

import android.view.View;

import com.solmezo.ebank.ui.tab4.CardListActivity;
import com.bravobex.studio.activity.DialogClickListener;

class TabThreeCardListClickListener implements DialogClickListener {

	final TabThreeActivity activity;

	TabThreeCardListClickListener(TabThreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(CardListActivity.class);
	}
}
