/*
 * Handles taps in a dialog's card list on TrafficConfirmToPayTwoActivity. A chosen card is stored
 * on the activity and its summary dialog is shown through RefreshRunnable. The row after the last
 * card opens CardInfoActivity instead.
 */
package com.solmezo.ebank.police;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.ui.tab4.CardInfoActivity;

@SuppressWarnings("unused")
class ConfirmPayItemClickListener implements AdapterView.OnItemClickListener {
	final TrafficConfirmToPayTwoActivity activity;
	private final AlertDialog dialog;
	
	ConfirmPayItemClickListener(TrafficConfirmToPayTwoActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A position equal to the item count is the row past the last card. With 3 cards,
		// positions 0 to 2 pick a card, while position 3 starts CardInfoActivity with request code
		// 100 and leaves the dialog open.
		if (position == activity.cardAdapter.getCount()) {
			activity.startActivityForResult(CardInfoActivity.class, 100);
		} else {
			dialog.cancel();
			activity.selectedCard = (BankCard) activity.cardAdapter
					.getItem(position);
			// The card's cardId becomes the activity's payment card number before the refresh is
			// posted.
			activity.paymentCardNo = activity.selectedCard.cardId;
			
			activity.runOnUiThread(new RefreshRunnable(this));
		}
	}
	
}
