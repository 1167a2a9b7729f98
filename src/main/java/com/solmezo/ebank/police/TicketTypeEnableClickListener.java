/*
 * Sets pendingPay to true, then calls queryAndPay(). The flag is set first, so that call sees true
 * if it reads it.
 */
package com.solmezo.ebank.police;

import android.view.View;

class TicketTypeEnableClickListener implements View.OnClickListener {

    final TrafficTicketTypeActivity activity;

    TicketTypeEnableClickListener(TrafficTicketTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingPay = true;
        activity.queryAndPay();
    }
}
