/*
 * Click handler that closes the receipt screen's popupWindow, so that field must be set before a
 * click arrives.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class ReturnBillReceiptDismissListener implements View.OnClickListener {
    final ReturnBillReceiptActivity activity;

    ReturnBillReceiptDismissListener(ReturnBillReceiptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.popupWindow.dismiss();
    }
}
