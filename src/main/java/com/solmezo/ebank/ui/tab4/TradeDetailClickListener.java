/*
 * Opens the trade detail screen for the card shown on CardDetailActivity, choosing the screen by
 * card type.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.solmezo.ebank.ui.tab1.BCashTradeDetailActivity;
import com.bravobex.studio.module.GlobalStore;

class TradeDetailClickListener implements View.OnClickListener {
    TradeDetailClickListener(final CardDetailActivity activity) {
    	this.activity =activity;
    }

    final CardDetailActivity activity;
     @Override
     public void onClick(View v) {
         // The card is stored before either branch so that both screens can read it. LCK in any
         // case opens BCashTradeDetailActivity; every other type opens CTradeDetailActivity, both
         // with request code 100.
         GlobalStore.getInstance().put("card", activity.card);
         if (activity.card.cardType.equalsIgnoreCase("LCK")) {
             activity.startActivityForResult(BCashTradeDetailActivity.class, 100);
         } else {
             activity.startActivityForResult(CTradeDetailActivity.class, 100);
         }
     }

}
