/*
 * Bound to child rows with code 0100003. A tap calls onBackAction(100) on the main activity, the
 * same call the e-bank row listener makes.
 */
package com.solmezo.ebank.totalamt;

import android.view.View;

class ChildDirectBankClickListener implements View.OnClickListener {

    final TotalAmtExpandableAdapter adapter;

    ChildDirectBankClickListener(TotalAmtExpandableAdapter totalAmtExpandableAdapter) {
        this.adapter = totalAmtExpandableAdapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.onBackAction(100);
    }
}
