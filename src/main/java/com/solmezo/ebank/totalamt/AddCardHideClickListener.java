/*
 * Click handler for a card row's hide button: reads the CardItem tagged on the button and passes
 * its card number with flag "0" to addCard.
 */
package com.solmezo.ebank.totalamt;

import android.view.View;

class AddCardHideClickListener implements View.OnClickListener{

    final TotalAmtAddCardActivity activity;

    AddCardHideClickListener(TotalAmtAddCardActivity totalAmtAddCardActivity) {
        this.activity = totalAmtAddCardActivity;
    }

    @Override
    public void onClick(View v) {

        CardItem item=(CardItem)v.getTag();
        activity.addCard(item.getCardNo(), "0");
    }

}
