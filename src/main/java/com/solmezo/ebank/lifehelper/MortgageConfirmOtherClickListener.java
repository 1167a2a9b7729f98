/*
 * Requests a verification code on the other mortgage confirm screen when its view is tapped.
 */
package com.solmezo.ebank.lifehelper;

import android.view.View;

class MortgageConfirmOtherClickListener implements View.OnClickListener {
    final HelperMortgageConfirmOtherActivity activity;

    MortgageConfirmOtherClickListener(HelperMortgageConfirmOtherActivity helperMortgageConfirmOtherActivity) {
        super();
        this.activity = helperMortgageConfirmOtherActivity;
    }


	@Override
	public void onClick(View v) {
		// This listener only requests a code and has no submit step of its own.
		activity.requestVerifyCode();
	}
}
