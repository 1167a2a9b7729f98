/*
 * Dialog button callback that calls TrafficConfirmToPayActivity.submitPayment(), doing the same as
 * ConfirmToPayFirstConfirmClickListener for whichever button it is set on.
 */
package com.solmezo.ebank.police;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class ConfirmToPaySecondConfirmClickListener implements DialogClickListener {

    final TrafficConfirmToPayActivity activity;

    ConfirmToPaySecondConfirmClickListener(TrafficConfirmToPayActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.submitPayment();
    }
}
