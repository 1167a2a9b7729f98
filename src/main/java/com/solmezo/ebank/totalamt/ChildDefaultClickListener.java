/*
 * Listener bound to child rows with code 0200001. It holds the adapter, and its onClick body is
 * empty.
 */
package com.solmezo.ebank.totalamt;

import android.view.View;

class ChildDefaultClickListener  implements View.OnClickListener {

    final TotalAmtExpandableAdapter adapter;

    ChildDefaultClickListener(TotalAmtExpandableAdapter totalAmtExpandableAdapter) {
        this.adapter = totalAmtExpandableAdapter;
    }

    @Override
    public void onClick(View v) {
    }
}
