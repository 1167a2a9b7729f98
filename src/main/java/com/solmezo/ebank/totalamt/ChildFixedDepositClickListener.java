/*
 * Bound to child rows whose product type is 02. It holds the adapter, and the click handler body
 * is empty.
 */
package com.solmezo.ebank.totalamt;

import android.view.View;

class ChildFixedDepositClickListener  implements View.OnClickListener {

    final TotalAmtExpandableAdapter adapter;

    ChildFixedDepositClickListener(TotalAmtExpandableAdapter totalAmtExpandableAdapter) {
        this.adapter = totalAmtExpandableAdapter;
    }

    @Override
    public void onClick(View v) {
    }
}
