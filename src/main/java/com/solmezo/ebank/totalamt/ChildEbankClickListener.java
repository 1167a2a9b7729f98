/*
 * Bound to child rows whose system code is BCSEBANK. A tap passes 100 to the main activity's
 * onBackAction.
 */
package com.solmezo.ebank.totalamt;

import android.view.View;

class ChildEbankClickListener implements View.OnClickListener {

    final TotalAmtExpandableAdapter adapter;

    ChildEbankClickListener(TotalAmtExpandableAdapter totalAmtExpandableAdapter) {
        this.adapter = totalAmtExpandableAdapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.onBackAction(100);
    }
}
