/*
 * Dialog click handler that opens the card information screen from the fourth tab, with no session
 * or account state check before starting it.
 */
package com.solmezo.ebank.ui.home;

import android.view.View;

import com.solmezo.ebank.ui.tab4.CardInfoActivity;
import com.bravobex.studio.activity.DialogClickListener;

class TabFourCardInfoClickListener implements DialogClickListener {

	final TabFourActivity activity;

	TabFourCardInfoClickListener(TabFourActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(CardInfoActivity.class);
	}
}
