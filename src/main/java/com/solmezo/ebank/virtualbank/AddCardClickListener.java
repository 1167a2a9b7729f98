/*
 * Click handler that shows a toast and appends a new empty BankCardItem to the live card list held
 * by MyBankCardActivity's adapter.
 */
package com.solmezo.ebank.virtualbank;

import android.view.View;

/**
 * 添加银行卡点击事件监听类
 */
class AddCardClickListener implements View.OnClickListener {
	final MyBankCardActivity activity;

	AddCardClickListener(final MyBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showToast("添加");
		activity.adapter.getCards().add(new BankCardItem());
	}
}
