/*
 * Item handler for a card list on CSPassWordActivity. A position equal to the adapter count opens
 * the card info screen and leaves the dialog open. Any other position cancels the dialog, stores
 * the tapped card as selectedCard, queries its balance by card id and posts
 * ShowPasswordBalanceTask to the UI thread.
 */
package com.solmezo.ebank.client;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.ui.tab4.CardInfoActivity;

class CardPasswordItemClickListener implements AdapterView.OnItemClickListener {

	final CSPassWordActivity outer;

	private final AlertDialog dialog;

	CardPasswordItemClickListener(CSPassWordActivity cspassowrdactivity, AlertDialog alertdialog) {
		outer = cspassowrdactivity;
		dialog = alertdialog;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		if (i == outer.cardAdapter.getCount())
			outer.startActivityForResult(CardInfoActivity.class, 100);
		else {
			dialog.cancel();
			outer.selectedCard = (BankCard) outer.cardAdapter.getItem(i);
			outer.queryBalance(outer.selectedCard.cardId);
			outer.runOnUiThread(new ShowPasswordBalanceTask(this));
		}
	}
}
