/*
 * Handles a tap on a card row in the picker popup: it makes that card the screen's current card,
 * shows it and closes the popup.
 */
package com.solmezo.ebank.receiverAndScan;

import android.view.View;
import android.widget.AdapterView;

import com.solmezo.ebank.model.BankCard;

class AccountItemClickListener implements AdapterView.OnItemClickListener {

	final CodeGetCodeImageActivity activity;
	AccountItemClickListener(CodeGetCodeImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.currCard = (BankCard) activity.cardAdapter.getItem(position);

		// Passes the first six characters, so a plainCardNo shorter than six characters throws
		// here.
		activity.loadCardByAccount(activity.currCard.plainCardNo.substring(0, 6));
		activity.showCardInfo(activity.currCard);

		activity.selectCardPopup.dismiss();
	}
}
