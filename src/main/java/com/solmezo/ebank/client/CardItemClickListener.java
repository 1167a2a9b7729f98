/*
 * Handles a tap in CardPaymentActivity's card list. It closes the dialog, stores the tapped card
 * in owner.card, turns off isShowDefaultCard, and refreshes through showDefaultCard on the UI
 * thread.
 */
package com.solmezo.ebank.client;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.solmezo.ebank.model.BankCard;

class CardItemClickListener implements AdapterView.OnItemClickListener {


    final CardPaymentActivity owner;
    private final AlertDialog dialog;


    CardItemClickListener(CardPaymentActivity cardPaymentActivity, AlertDialog dialog) {
        owner = cardPaymentActivity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        dialog.cancel();
        owner.isShowDefaultCard = false;
        // The card is set before the runnable is posted, so showDefaultCard sees the chosen card.
        owner.card = (BankCard) owner.adapter.getItem(i);

        owner.runOnUiThread(new ItemClickRunnable(this));

    }

}
