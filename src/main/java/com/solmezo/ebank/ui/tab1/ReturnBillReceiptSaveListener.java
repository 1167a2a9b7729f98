/*
 * Click handler that saves the receipt bitmap under a name built from the current time in
 * milliseconds; for example, 123456789 gives 123456789.jpeg.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class ReturnBillReceiptSaveListener implements View.OnClickListener {
    final ReturnBillReceiptActivity activity;

    ReturnBillReceiptSaveListener(ReturnBillReceiptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.saveBitmap(this.activity.bitmap,
                System.currentTimeMillis() + ".jpeg");
    }
}
