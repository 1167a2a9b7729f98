/*
 * Click listener that holds the legal-statement activity. Its onClick body is empty, so a click
 * runs no code here.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

class LegalStatementClickListener implements View.OnClickListener {

    final ProvinceTrafficLegalStatementActivity activity;

    LegalStatementClickListener(ProvinceTrafficLegalStatementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
