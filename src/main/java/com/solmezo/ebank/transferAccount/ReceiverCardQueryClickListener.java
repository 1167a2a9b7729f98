package com.solmezo.ebank.transferAccount;

import android.view.View;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.CardApplyInfo;
import com.solmezo.ebank.network.BankClient;

/**
 * Acts only on taps of the query icon in a receiver card row. The card comes from the view's tag,
 * so the adapter must tag that icon with its CardApplyInfo.
 */
class ReceiverCardQueryClickListener implements View.OnClickListener {
	final AccountSelectReceiverCardActivity activity;

	ReceiverCardQueryClickListener(AccountSelectReceiverCardActivity activity) {
		this.activity = activity;
	}

	public void onClick(View arg0) {
		if (arg0.getId() == R.id.img_query) {
			activity.currentCard = (CardApplyInfo) arg0.getTag();
			// Passes the user's phone and the card's receiver name, number and apply id, plus true
			// and the activity itself, to deleteCommonAccount.
			BankClient.getInstance().deleteCommonAccount(activity.app, activity.app.getPhone(), activity.currentCard.receiverName, activity.currentCard.cardNo, activity.currentCard.applyId, true, activity);
		}
	}
}
