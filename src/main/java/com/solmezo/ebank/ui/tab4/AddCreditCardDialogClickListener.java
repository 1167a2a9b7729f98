/*
 * Opens CreditAddCardActivity for a result from the card list's popup entry, then dismisses the
 * popup.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.solmezo.ebank.creditcard.CreditAddCardActivity;

class AddCreditCardDialogClickListener implements View.OnClickListener {
    AddCreditCardDialogClickListener(final CardListActivity activity) {
    	this.activity = activity;
    }

    final CardListActivity activity;

    @Override
    public void onClick(final View v) {
        // Change mode uses request code 500, the same code the plain add-card entry uses;
        // otherwise the code is 222.
        int flag;
        if (activity.changeMode) {
            flag = 500;
        } else {
            flag = 222;
        }
        activity.startActivityForResult(CreditAddCardActivity.class, flag);
        activity.menuPopup.dismiss();
    }

}
