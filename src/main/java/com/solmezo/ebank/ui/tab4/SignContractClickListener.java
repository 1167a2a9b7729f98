/*
 * Chooses the no-card-payment action from the signing state shown on the card detail screen.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.solmezo.ebank.network.BankClient;

class SignContractClickListener implements
        View.OnClickListener {

    SignContractClickListener(final CardDetailActivity activity) {
      this.activity = activity;  
    }

    final CardDetailActivity activity;
    @Override
    public void onClick(final View v) {
        // The trimmed tvState text decides the route: 已签约 opens the detail and 未签约 opens signing.
        // Any other text queries the signing info for card.cardId, with the activity as callback.
        if (activity.tvState.getText().toString().trim().equals("已签约")) {
        	activity.openNoCardPayDetail();
        } else if (activity.tvState.getText().toString().trim().equals("未签约")) {
        	activity.openNoCardPay();
        } else {
            BankClient client = BankClient.getInstance();
            client.queryPaymentSignalInfo(activity.card.cardId, true, activity);
        }
    }
}
