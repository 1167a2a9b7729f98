/*
 * Click handler that calls validateAndShowPin on the output activity; despite the name, it does
 * not navigate back.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class BCashOutputBackClickListener implements View.OnClickListener {
	final BCashOutputActivity activity;

	BCashOutputBackClickListener(BCashOutputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.validateAndShowPin();
	}
}
