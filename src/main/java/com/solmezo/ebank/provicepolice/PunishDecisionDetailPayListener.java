package com.solmezo.ebank.provicepolice;

import android.view.View;

class PunishDecisionDetailPayListener implements View.OnClickListener {

    final ProvinceTrafficPunishDecisionDetailActivity activity;

    PunishDecisionDetailPayListener(ProvinceTrafficPunishDecisionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Same flow as the confirm-pay screen: on false, showNoBcsCardDialog runs and no payment starts.
        if (activity.findBcsCard()) {
            // Two decimals, so 50 becomes "50.00".
            activity.setAmount(String.format("%.2f", activity.totalAmount));
            activity.setCardName("交警罚没");
            activity.startPayment();
        } else {
            activity.showNoBcsCardDialog();
        }
    }
}
