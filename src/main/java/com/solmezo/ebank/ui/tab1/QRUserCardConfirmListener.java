/*
 * Click handler that refreshes the QR user card screen by calling its refresh() on each click.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class QRUserCardConfirmListener implements View.OnClickListener {
    final QRUserCardActivity activity;

    QRUserCardConfirmListener(QRUserCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.refresh();
    }
}
