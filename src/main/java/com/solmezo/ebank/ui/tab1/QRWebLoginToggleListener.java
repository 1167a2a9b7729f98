/*
 * Click handler whose effect depends on the activity's expired flag, read at click time: true
 * sends the user back to login, and false retries.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class QRWebLoginToggleListener implements View.OnClickListener {
    final QRWebLoginActivity activity;

    QRWebLoginToggleListener(QRWebLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.expired) {
            this.activity.goBackToLogin();
        } else {
            this.activity.onRetry();
        }
    }
}
