/*
 * Hands the tapped receiver card back through GlobalStore under "receiverCardInfo" and leaves with
 * 211, the code the setting screen uses to open this list.
 */
package com.solmezo.ebank.transferAccount;

import android.view.View;
import android.widget.AdapterView;

import com.bravobex.studio.module.GlobalStore;

class ReceiverCardItemClickListener implements AdapterView.OnItemClickListener {
	final AccountSelectReceiverCardActivity activity;

	ReceiverCardItemClickListener(AccountSelectReceiverCardActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GlobalStore.getInstance().put("receiverCardInfo", activity.cardAdapter.getItem(position));
		activity.onBackAction(211);
	}
}
