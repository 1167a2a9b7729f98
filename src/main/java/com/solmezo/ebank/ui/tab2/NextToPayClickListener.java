/*
 * Gates the pay button: without a selected card it asks the user to enter a bank card, otherwise
 * it opens the password popup.
 */
package com.solmezo.ebank.ui.tab2;

import android.view.View;

class NextToPayClickListener implements View.OnClickListener {

	final TrafficPayActivity activity;
	
	NextToPayClickListener(TrafficPayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.selectedCard == null) {
			activity.showToast("请输入支付银行卡");
			return;
		}
		activity.showPasswordDialog();
	}

}
