/*
 * Dialog confirm handler that picks the next submit step: when findLckCard returns null it takes
 * the PIN path, otherwise it clears isFirstStep and sends the transfer request.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class BCashNoAQKConfirmListener implements DialogClickListener {
	final BCashNoAQKActivity activity;

	BCashNoAQKConfirmListener(BCashNoAQKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.app.findLckCard() == null)
		{
			activity.submitWithPin();
		}
		else
		{
			activity.isFirstStep = false;
			activity.submitTransferRequest();
		}
	}
}
