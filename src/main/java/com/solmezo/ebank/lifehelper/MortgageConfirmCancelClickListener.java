/*
 * Submits the verification code on the mortgage confirm screen when its view is tapped.
 */
package com.solmezo.ebank.lifehelper;

import android.view.View;

class MortgageConfirmCancelClickListener implements View.OnClickListener {
    final HelperMortgageConfirmActivity activity;

    MortgageConfirmCancelClickListener(HelperMortgageConfirmActivity helperMortgageConfirmActivity) {
        super();
        this.activity = helperMortgageConfirmActivity;
    }


	@Override
	public void onClick(View v) {
		// This tap calls submitVerifyCode, while the sibling confirm listener requests a code.
		activity.submitVerifyCode();
	}
}
