/*
 * Click handler that forwards the QR pay screen's confirm button to the activity's onBuildClick().
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class QRCodeToPayConfirmListener implements View.OnClickListener {
    final QRCodeToPayActivity activity;

    QRCodeToPayConfirmListener(QRCodeToPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBuildClick();
    }
}
