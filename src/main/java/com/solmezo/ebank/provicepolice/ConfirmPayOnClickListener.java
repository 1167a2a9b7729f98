package com.solmezo.ebank.provicepolice;

import android.view.View;

class ConfirmPayOnClickListener implements View.OnClickListener {

    final ProvinceTrafficConfirmPayActivity activity;

    ConfirmPayOnClickListener(ProvinceTrafficConfirmPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When there is no BCS card, findBcsCard runs instead and no payment starts.
        if (activity.hasBcsCard()) {
            // Set before startPayment. A total of 12.5 becomes "12.50".
            activity.setAmount(String.format("%.2f", activity.totalAmount));
            activity.setCardName("交警罚没");
            activity.startPayment();
        } else {
            activity.findBcsCard();
        }
    }
}
