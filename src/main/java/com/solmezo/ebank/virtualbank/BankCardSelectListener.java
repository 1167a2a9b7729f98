/*
 * When the user picks a card in VirtualBankActivity's chooser dialog, this handler copies that
 * card's id and encrypted number into the activity. It then relabels the bank name with the last
 * four digits of the plain card number, requeries the balance and closes the dialog.
 */
package com.solmezo.ebank.virtualbank;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.solmezo.ebank.model.BankCard;

/**
 * 银行卡列表选择
 */
class BankCardSelectListener implements AdapterView.OnItemClickListener {

	final VirtualBankActivity activity;
	private final AlertDialog dialog;

	BankCardSelectListener(final VirtualBankActivity activity, final AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		activity.selectedCard = (BankCard) activity.cardAdapter
				.getItem(position);
		
		activity.accountNo = activity.selectedCard.cardId;
		activity.cardNumber = activity.selectedCard.encryptedCardNo;
		
		// 重置显示借记卡的最后四位数字的主账号
		activity.bankNameText.setText("示例金融借记卡（"
				+ activity.selectedCard.plainCardNo
						.substring(activity.selectedCard.plainCardNo.length() - 4)
				+ "）");
		
		// The balance query runs after accountNo and cardNumber are replaced, so it targets the
		// newly picked card.
		activity.queryBalance();
		
		dialog.dismiss();
	}
}
