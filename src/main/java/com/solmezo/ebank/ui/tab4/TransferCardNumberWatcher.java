/*
 * Watches the card number input on the transfer screen and asks the activity to select the
 * matching bank once enough digits are typed.
 */
package com.solmezo.ebank.ui.tab4;

import android.text.Editable;
import android.text.TextWatcher;

class TransferCardNumberWatcher implements TextWatcher {
    TransferCardNumberWatcher(final CardTransferAccountsActivity activity) {
    	this.activity = activity;
    }

    final CardTransferAccountsActivity activity;

    @Override
    public void beforeTextChanged(final CharSequence arg0, final int arg1,
            final int arg2, final int arg3) {
    	
    }

    @Override
    public void onTextChanged(final CharSequence arg0, final int arg1,
            final int arg2, final int arg3) {
    	
    }


    @Override
    public void afterTextChanged(final Editable arg0) {
        String no = activity.cardNoInput.getText().toString().trim();
        // The text is read from cardNoInput, not from arg0, and must hold no asterisk. Lengths 6
        // to 9 call selectBank, so typing eight digits calls it at lengths 6, 7 and 8.
        if ((no.indexOf("*") == -1) && (no.length() >= 6) && (no.length() <= 9)) {
        	activity.selectBank(no);
		}
    }

}
