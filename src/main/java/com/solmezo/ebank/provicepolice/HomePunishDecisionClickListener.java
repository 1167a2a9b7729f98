/*
 * Click handler on the home screen that opens the punishment decision screen for a result through
 * the activity's class-taking helper, with request code 700.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

class HomePunishDecisionClickListener implements android.view.View.OnClickListener {
	final ProviceTrafficHomeActivity activity;
	HomePunishDecisionClickListener(ProviceTrafficHomeActivity pProviceTrafficHomeActivity) {
		activity = pProviceTrafficHomeActivity;
	}

	@Override
	public void onClick(View v) {
    	activity.startActivityForResult(com.solmezo.ebank.provicepolice.ProvinceTrafficPunishDecisionActivity.class, 700);
	}
}
