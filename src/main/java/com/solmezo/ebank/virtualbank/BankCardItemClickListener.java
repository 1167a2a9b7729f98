/*
 * Handles a tap on a card row by reading the adapter's current card list at that position and
 * toasting the card's code.
 */
package com.solmezo.ebank.virtualbank;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * 银行项点击事件监听类
 */
class BankCardItemClickListener implements AdapterView.OnItemClickListener {
	final MyBankCardActivity activity;

	BankCardItemClickListener(final MyBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list is fetched on each click, so cards appended later by the add handler can also
		// be looked up.
		List<BankCardItem> cardItems = activity.adapter.getCards();
		activity.showToast(cardItems.get(position).getCode());
	}
}
