package com.solmezo.ebank.provicepolice;

import android.view.View;

class ConfirmPayOnClickListener implements View.OnClickListener {

    final ProvinceTrafficConfirmPayActivity activity;

    ConfirmPayOnClickListener(ProvinceTrafficConfirmPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When this returns false, findBcsCard runs instead and no payment starts.
        if (activity.showCardSelectDialog()) {
            // Set before startPayment. A total of 12.5 becomes "12.50".
            activity.setPayAmount(String.format("%.2f", activity.totalAmount));
            activity.setPayItemName("交警罚没");
            activity.startPayment();
        } else {
            activity.findBcsCard();
        }
    }
}
