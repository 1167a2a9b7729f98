/*
 * Click handler that stores the current bill record in GlobalStore under "bill_recordBean" and
 * then opens ReturnBillReceiptActivity; the put comes first so the entry exists before the receipt
 * screen starts.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

import com.bravobex.studio.module.GlobalStore;

class SelectDetailsReceiptListener implements View.OnClickListener {
    final SelectDetailsActivity activity;

    SelectDetailsReceiptListener(SelectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GlobalStore.getInstance().put("bill_recordBean", this.activity.billRecord);
        this.activity.startActivity(ReturnBillReceiptActivity.class);
    }
}
