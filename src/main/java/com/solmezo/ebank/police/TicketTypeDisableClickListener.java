/*
 * Clears pendingPay, then calls queryAndPay(). The flag is set first, so any read of it during
 * that call sees false.
 */
package com.solmezo.ebank.police;

import android.view.View;

class TicketTypeDisableClickListener implements View.OnClickListener {

    final TrafficTicketTypeActivity activity;

    TicketTypeDisableClickListener(TrafficTicketTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingPay = false;
        activity.queryAndPay();
    }
}
