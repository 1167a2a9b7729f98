/*
 * Asks the mortgage confirm screen to request a verification code when its view is tapped.
 */
package com.solmezo.ebank.lifehelper;

import android.view.View;

class MortgageConfirmClickListener implements View.OnClickListener {
    final HelperMortgageConfirmActivity activity;

    MortgageConfirmClickListener(HelperMortgageConfirmActivity helperMortgageConfirmActivity) {
        super();
        this.activity = helperMortgageConfirmActivity;
    }


	@Override
	public void onClick(View v) {
		// Sending the entered code is left to the submitVerifyCode call in
		// MortgageConfirmCancelClickListener.
		activity.requestVerifyCode();
	}
}
