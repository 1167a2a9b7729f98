/*
 * Click handler on the home screen that calls showFunctionScale on the home activity each time its
 * view is tapped.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

class HomeOpenClickListener implements android.view.View.OnClickListener {
	final ProviceTrafficHomeActivity activity;
	HomeOpenClickListener(ProviceTrafficHomeActivity pProviceTrafficHomeActivity) {
		activity = pProviceTrafficHomeActivity;
	}

	@Override
	public void onClick(View v) {
        activity.showFunctionScale();
	}
}
