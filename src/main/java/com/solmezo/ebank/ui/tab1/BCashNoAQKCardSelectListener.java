/*
 * Click handler that opens the card selection screen from the BCashNoAQK activity for a result,
 * with request code 100 so the returned result can be matched to this request.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

import com.solmezo.ebank.ui.tab4.CardTransferSelectedCardActivity;

class BCashNoAQKCardSelectListener implements View.OnClickListener {
	final BCashNoAQKActivity activity;

	BCashNoAQKCardSelectListener(BCashNoAQKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(CardTransferSelectedCardActivity.class, 100);
	}
}
