/*
 * Dialog button callback that calls TrafficConfirmToPayActivity.submitPayment(). Its body is the
 * same as that of ConfirmToPaySecondConfirmClickListener.
 */
package com.solmezo.ebank.police;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class ConfirmToPayFirstConfirmClickListener implements DialogClickListener {

    final TrafficConfirmToPayActivity activity;

    ConfirmToPayFirstConfirmClickListener(TrafficConfirmToPayActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.submitPayment();
    }
}
