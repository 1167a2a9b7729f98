/*
 * After a successful transfer, opens the self-edit helper screen with request code 218. The paying
 * card goes through GlobalStore under "payCardBean", and the receiver, bank and amount go as
 * extras. On failure it leaves instead, with code 216.
 */
package com.solmezo.ebank.transferAccount;

import android.content.Intent;
import android.view.View;

import com.solmezo.ebank.lifehelper.HelperSelfEditActivity;
import com.bravobex.studio.module.GlobalStore;

class ResultNextClickListener implements View.OnClickListener {
	final AccountResultActivity activity;

	ResultNextClickListener(AccountResultActivity activity) {
		this.activity = activity;
	}

	public void onClick(View paramView) {
		if (activity.isSuccess) {
			GlobalStore.getInstance().put("payCardBean", this.activity.payCardBean);
			Intent localIntent = new Intent(this.activity, HelperSelfEditActivity.class);
			localIntent.putExtra("isFromTransfer", true);
			localIntent.putExtra("receiverNumber", this.activity.receiverNumber);
			localIntent.putExtra("receiverName", this.activity.receiverName);
			localIntent.putExtra("bankNo", this.activity.bankNo);
			localIntent.putExtra("bankName", this.activity.bankName);
			localIntent.putExtra("payMoney", this.activity.payMoney);
			this.activity.startActivityForResult(localIntent, 218);
		} else {
			activity.onBackAction(216);
		}
	}
}
