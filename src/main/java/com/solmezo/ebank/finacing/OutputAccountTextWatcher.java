/*
 * Watches the transfer-out card number field and asks the activity to look up the bank once the
 * text looks like an unmasked card prefix.
 */
package com.solmezo.ebank.finacing;

import android.text.Editable;
import android.text.TextWatcher;

class OutputAccountTextWatcher implements TextWatcher {
    final FinacingOutputActivity activity;

    OutputAccountTextWatcher(final FinacingOutputActivity secactivity) {
        this.activity = secactivity;
    }

    @Override
    public void afterTextChanged(final Editable s) {
        final String cardno = this.activity.et_TF_cardSel.getText().toString().trim();
        // Reads the field itself rather than s. Typing "1234567" calls selectBank at 6 and again
        // at 7 characters, while a masked "1234****5678" never does.
        if (cardno.indexOf("*") == -1 && cardno.length() >= 6 && cardno.length() <= 9) {
            this.activity.selectBank(cardno);
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }
}
