/*
 * Click handler for a card row's show button: reads the CardItem tagged on the button and passes
 * its card number with flag "1" to addCard.
 */
package com.solmezo.ebank.totalamt;

import android.view.View;

class AddCardShowClickListener implements View.OnClickListener {
    final TotalAmtAddCardActivity activity;

    AddCardShowClickListener(TotalAmtAddCardActivity totalAmtAddCardActivity) {
        this.activity = totalAmtAddCardActivity;
    }

    @Override
    public void onClick(View v) {
        CardItem item = (CardItem) v.getTag();
        activity.addCard(item.getCardNo(), "1");
    }
}
