/*
 * Dialog button handler for the card transfer screen that forwards every click to the activity's
 * onPasswordEntered, whatever view was clicked.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class CardTransferAccountsClickListener implements DialogClickListener {
    final CardTransferAccountsActivity activity;

    CardTransferAccountsClickListener(CardTransferAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onPasswordEntered();
    }
}
