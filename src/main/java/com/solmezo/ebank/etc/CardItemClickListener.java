/*
 * Handles taps on a row of the ETC card list. It stores the tapped row's
 * TransactionDetailResponse, read from the view tag, as the activity's selectedCard. It then opens
 * the card-info or consume-list screen with the row's customerNo under "xtkh", or opens the login
 * screen when the session is no longer valid.
 */
package com.solmezo.ebank.etc;

import android.content.Intent;
import android.view.View;

import cn.com.solmezo.R;

import com.solmezo.ebank.response.TransactionDetailResponse;
import com.solmezo.ebank.ui.screen.UserLoginActivity;

class CardItemClickListener implements View.OnClickListener {
	final EtcXiangCardListActivity activity;

	CardItemClickListener(final EtcXiangCardListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The adapter must have set each clickable view's tag to its TransactionDetailResponse, or
		// this cast fails.
		this.activity.selectedCard = (TransactionDetailResponse) view.getTag();
		if (this.activity.app.isSessionValid()) {
			// Both branches start the same screens: request code 100 for details and 200 for the
			// consume list.
			if (this.activity.selectedCard.invoiceType.equals("23")) {
				if (view.getId() == R.id.rlay_detail) {
					final Intent intent = new Intent(this.activity, EtcXiangCardInfoActivity.class);
					intent.putExtra("xtkh", this.activity.selectedCard.customerNo);
					this.activity.startActivityForResult(intent, 100);
				} else if (view.getId() == R.id.rlay_rest_money) {
					final Intent intent = new Intent(this.activity, EtcXiangCardConsumeListActivity.class);
					intent.putExtra("xtkh", this.activity.selectedCard.customerNo);
					this.activity.startActivityForResult(intent,200);
				}
			} else {
				if (view.getId() == R.id.rlay_detail) {
					final Intent intent = new Intent(this.activity, EtcXiangCardInfoActivity.class);
					intent.putExtra("xtkh", this.activity.selectedCard.customerNo);
					this.activity.startActivityForResult(intent, 100);
				} else if (view.getId() == R.id.rlay_rest_money) {
					final Intent intent = new Intent(this.activity, EtcXiangCardConsumeListActivity.class);
					intent.putExtra("xtkh", this.activity.selectedCard.customerNo);
					this.activity.startActivityForResult(intent,200);
				}
			}
		} else {
			this.activity.startActivityForResult(UserLoginActivity.class, 100);
		}
	}
}
