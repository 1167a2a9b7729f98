/*
 * Sends a delete request for the receiver card behind a tapped icon in the picker.
 */
package com.solmezo.ebank.lifehelper;

import android.view.View;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.CardApplyInfo;
import com.solmezo.ebank.network.BankClient;

class ReceiverCardQueryClickListener implements View.OnClickListener {
    final HelperSelectReceicerCardActivity activity;

    ReceiverCardQueryClickListener(HelperSelectReceicerCardActivity helperSelectReceicerCardActivity) {
        super();
        this.activity = helperSelectReceicerCardActivity;
    }


	@Override
	public void onClick(View v) {
		// Taps on any other view id are ignored.
		if (v.getId() == R.id.img_query) {
			// The card comes from the view's tag, which must hold a CardApplyInfo, and is kept in
			// selectedCard on the activity, which is also passed as the callback.
			activity.selectedCard = (CardApplyInfo) v.getTag();
			// The phone number, receiver name, card number and apply id identify the entry to
			// delete.
			BankClient.getInstance().deleteCommonAccount(activity.app, activity.app.getPhone(), activity.selectedCard.receiverName, activity.selectedCard.cardNo, activity.selectedCard.applyId, true, activity);
		}
	}
}
