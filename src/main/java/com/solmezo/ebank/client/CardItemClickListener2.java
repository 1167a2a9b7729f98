/*
 * Handles taps in the withdraw card list dialog. A position one past the last card opens the card
 * info screen, while a card position closes the dialog, records the card, requests its balance and
 * shows the balance popup.
 */
package com.solmezo.ebank.client;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.ui.tab4.CardInfoActivity;

class CardItemClickListener2 implements AdapterView.OnItemClickListener {

	final WithdrawPasswordActivity outer;

	private final AlertDialog dialog;

	CardItemClickListener2(WithdrawPasswordActivity withdrawPasswordActivity, AlertDialog alertdialog) {
		outer = withdrawPasswordActivity;
		dialog = alertdialog;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		// In the card info branch the dialog stays open.
		if (i == outer.cardAdapter.getCount())
			outer.startActivityForResult(CardInfoActivity.class, 100);
		else {
			dialog.cancel();
			outer.selectedCard = (BankCard) outer.cardAdapter.getItem(i);
			outer.queryCardBalance(outer.selectedCard.cardId);
			outer.runOnUiThread(new ShowBalanceDialogTask(this));
		}
	}
}
