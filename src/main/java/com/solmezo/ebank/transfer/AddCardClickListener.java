/*
 * Opens CardInfoActivity from the pay-card picker with the "flag" extra set to "select"; it is
 * attached to the add-card row, which the picker hides.
 */
package com.solmezo.ebank.transfer;

import android.content.Intent;
import android.view.View;

import com.solmezo.ebank.ui.tab4.CardInfoActivity;

class AddCardClickListener implements View.OnClickListener {
	final TransferSelectPayCardActivity activity;

	AddCardClickListener(TransferSelectPayCardActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CardInfoActivity.class);
		intent.putExtra("flag", "select");
		activity.startActivity(intent);
	}
}
