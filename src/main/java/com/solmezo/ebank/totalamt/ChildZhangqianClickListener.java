/*
 * Bound to child rows with code 0100002. It holds the adapter, and its onClick body is empty.
 */
package com.solmezo.ebank.totalamt;

import android.view.View;

class ChildZhangqianClickListener implements View.OnClickListener {

    final TotalAmtExpandableAdapter adapter;

    ChildZhangqianClickListener(TotalAmtExpandableAdapter totalAmtExpandableAdapter) {
        this.adapter = totalAmtExpandableAdapter;
    }

    @Override
    public void onClick(View v) {
    }
}
