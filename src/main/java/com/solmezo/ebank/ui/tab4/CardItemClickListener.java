/*
 * Routes a tap on a card list row to the screen for that card, storing the card in GlobalStore
 * first so the next screen can read it. The route depends on the list's change mode and on the
 * card's type.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solmezo.ebank.creditcard.CreditMyCreditCardActivity;
import com.solmezo.ebank.model.BankCard;
import com.bravobex.studio.module.GlobalStore;

class CardItemClickListener implements AdapterView.OnItemClickListener {
    CardItemClickListener(final CardListActivity activity) {
    	this.activity=activity;
    }

    final CardListActivity activity;
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		BankCard card;
		int count = activity.cardAdapter.getCount();
		// A position equal to the adapter's count lies past the last card, e.g. position 3 with
		// three cards, so nothing is read from the adapter and CardInfoActivity opens with request
		// code 100.
		if (position == count) {
			activity.startActivityForResult(CardInfoActivity.class, 100);
		} else {
			card = (BankCard) activity.cardAdapter.getItem(position);
			// In change mode every card type goes to ChangeAQKActivity with request code 500,
			// carrying the list's emptyFlag as isEmpty.
			if (activity.changeMode) {
				GlobalStore.getInstance().put("card", card);
				Intent intent = new Intent(activity, ChangeAQKActivity.class);
				intent.putExtra("isEmpty", activity.emptyFlag);
				activity.startActivityForResult(intent, 500);
			} else {
				// LCK and BCS must match exactly, while BCSEBANK matches in any case; a type that
				// matches no branch does nothing.
				if (card.cardType.equals("LCK")
						|| card.cardType.equals("BCS")
						|| card.cardType
								.equalsIgnoreCase("BCSEBANK")) {
					GlobalStore.getInstance().put("card",
							activity.cardAdapter.getItem(position));
					activity.startActivityForResult(CardDetailActivity.class, 100);
				} else if (card.cardType.equals("BCSDJ")) {
					// BCSDJ cards are stored under cardBean, not card, and open only when
					// hasCardAdded is true; otherwise errorMessage is shown in an alert.
					if (activity.hasCardAdded) {
						GlobalStore.getInstance().put("cardBean",
								activity.cardAdapter.getItem(position));
						activity.startActivityForResult(
								CreditMyCreditCardActivity.class, 100);
					} else {
						activity.showAlertDialog(activity.errorMessage);
					}
				} else if (card.cardType.equals("BDK") || card.cardType.equals("NBCS")) {
					GlobalStore.getInstance().put("card",
							activity.cardAdapter.getItem(position));
					activity.startActivityForResult(CardDetailActivity.class, 100);
				}

			}
			
		}

	}

}
