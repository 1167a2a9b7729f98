/*
 * Handles a row pick in the bank-card dialog of TrafficConfirmToPayActivity. The pick either
 * starts CardInfoActivity or takes a card and moves on to that card's password dialog.
 */
package com.solmezo.ebank.police;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.ui.tab4.CardInfoActivity;

class ConfirmToPayCardItemClickListener implements AdapterView.OnItemClickListener {

    final TrafficConfirmToPayActivity activity;
    private final AlertDialog dialog;

    ConfirmToPayCardItemClickListener(TrafficConfirmToPayActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position equal to getCount() is one past the adapter's last item, so that row is not a
        // card. It starts CardInfoActivity with request code 100 and leaves the dialog open.
        if (position == activity.bankCardAdapter.getCount()) {
            activity.startActivityForResult(CardInfoActivity.class, 100);
        } else {
            dialog.cancel();
            activity.selectedCard = (BankCard) activity.bankCardAdapter.getItem(position);
            // selectedCard is set before the runnable is handed over, so
            // showSelectedCardPasswordDialog() can read the card just picked.
            activity.runOnUiThread(new ConfirmToPayCardRunnable(this));
        }
    }
}
