/*
 * Opens the card info screen with the extra "flag" set to "select". It uses startActivity rather
 * than startActivityForResult, so no result comes back to the pay card list.
 */
package com.solmezo.ebank.transferAccount;

import android.content.Intent;
import android.view.View;

import com.solmezo.ebank.ui.tab4.CardInfoActivity;

class AddCardClickListener implements View.OnClickListener {
	final AccoutSelectPayCardActivity activity;

	AddCardClickListener(AccoutSelectPayCardActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity, CardInfoActivity.class);
		intent.putExtra("flag", "select");
		activity.startActivity(intent);
	}
}
