/*
 * Click handler on the home screen that opens the licence query screen through the activity's own
 * startActivityForResult helper, which takes a class, using request code 704.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

class HomeLicenseQueryClickListener implements android.view.View.OnClickListener {
	final ProviceTrafficHomeActivity activity;

	HomeLicenseQueryClickListener(ProviceTrafficHomeActivity pProviceTrafficHomeActivity) {
		activity = pProviceTrafficHomeActivity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(com.solmezo.ebank.provicepolice.PTrafficLicenseQueryActivity.class, 704);
	}
}
