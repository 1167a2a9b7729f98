/*
 * Bound to child rows with code 0510403, replacing any listener set earlier in getChildView. Its
 * onClick body is empty.
 */
package com.solmezo.ebank.totalamt;

import android.view.View;

class ChildXinyitongClickListener implements View.OnClickListener {

    final TotalAmtExpandableAdapter adapter;

    ChildXinyitongClickListener(TotalAmtExpandableAdapter totalAmtExpandableAdapter) {
        this.adapter = totalAmtExpandableAdapter;
    }

    @Override
    public void onClick(View v) {
    }
}
