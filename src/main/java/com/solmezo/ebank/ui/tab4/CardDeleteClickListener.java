/*
 * Handles the delete tap on a card detail screen: a card whose cardType equals "1" goes to
 * queryFundInfo first, while any other card type gets a confirmation dialog warning that e-bank
 * and online banking will lose this card.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class CardDeleteClickListener implements View.OnClickListener {
    final CardDetailActivity activity;

    CardDeleteClickListener(CardDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.card.cardType.equals("1")) {
            activity.queryFundInfo();
        } else {
            activity.showConfirmDialog("删除银行卡后，e钱庄与网上银行将无法使用此卡，确认删除？");
        }
    }
}
