/*
 * Click handler that forwards the Lotus finance screen's action button to the activity's
 * onBuyClick().
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class LotusFinanceActionListener implements View.OnClickListener {
    final CLotusFinanceActivity activity;

    LotusFinanceActionListener(CLotusFinanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBuyClick();
    }
}
