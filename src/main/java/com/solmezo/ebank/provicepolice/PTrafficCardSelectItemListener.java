/*
 * Handles a tap in the card picker. It closes the picker, stores the tapped adapter item as the
 * selected card and turns off default-card lookup, then posts startPayment to the UI thread so the
 * new card is kept.
 */
package com.solmezo.ebank.provicepolice;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.solmezo.ebank.model.BankCard;

class PTrafficCardSelectItemListener implements AdapterView.OnItemClickListener {
    private final AlertDialog dialog;
    final PTrafficCardPaymentActivity activity;

    PTrafficCardSelectItemListener(PTrafficCardPaymentActivity activity, AlertDialog cardDialog) {
        this.activity = activity;
        this.dialog = cardDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.dialog.cancel();
        this.activity.useDefaultCard = false;
        this.activity.selectedCard = (BankCard) this.activity.cardAdapter.getItem(position);
        this.activity.runOnUiThread(new PTrafficCardSelectRunnable(this));
    }
}
