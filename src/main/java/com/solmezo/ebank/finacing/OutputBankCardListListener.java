/*
 * Opens BankCardListActivity for a result under request code 220 from the transfer-out screen. No
 * debounce is applied.
 */
package com.solmezo.ebank.finacing;

import android.view.View;

import com.solmezo.ebank.ui.screen.BankCardListActivity;

class OutputBankCardListListener implements View.OnClickListener {
    final FinacingOutputActivity activity;

    OutputBankCardListListener(final FinacingOutputActivity secactivity) {
        this.activity = secactivity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.startActivityForResult(BankCardListActivity.class, 220);
    }
}
