/*
 * Click handler that runs the home activity's queryRegisterStatus request again on every tap, so
 * the view acts as a refresh button.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

class HomeRefreshClickListener implements android.view.View.OnClickListener {
	final ProviceTrafficHomeActivity activity;
	HomeRefreshClickListener(ProviceTrafficHomeActivity pProviceTrafficHomeActivity) {
		activity = pProviceTrafficHomeActivity;
	}

	@Override
	public void onClick(View v) {
        activity.queryRegisterStatus();
	}
}
