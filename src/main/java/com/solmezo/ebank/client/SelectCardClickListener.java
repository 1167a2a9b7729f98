/*
 * Click handler that opens the activity's card selection dialog and then dismisses the password
 * popup if it is showing, so only the dialog stays in view.
 */
package com.solmezo.ebank.client;

import android.view.View;

/**
 * 展示银行卡选择对话框
 */
class SelectCardClickListener implements View.OnClickListener {
	final CardPaymentActivity cardPayment;

	SelectCardClickListener(CardPaymentActivity cardPayment) {
		this.cardPayment = cardPayment;
	}

	@Override
	public void onClick(View arg0) {
		cardPayment.dialogToSelectCard();
		if(cardPayment.atmPopup != null && cardPayment.atmPopup.isPopupShowing())
		{
			cardPayment.atmPopup.dismiss();
		}
	}
}
