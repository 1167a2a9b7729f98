/*
 * Click handler that asks the owning activity to send a verification code.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class BCashNoAQKSecondClickListener implements View.OnClickListener {
	final BCashNoAQKActivity activity;

	BCashNoAQKSecondClickListener(BCashNoAQKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendVerifyCode();
	}
}
