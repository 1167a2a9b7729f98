/*
 * Dialog button handler that goes on with the Lotus finance purchase by calling the activity's
 * requestBuy() when pressed.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class LotusFinanceNextListener implements DialogClickListener {
    final CLotusFinanceActivity activity;

    LotusFinanceNextListener(CLotusFinanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.requestBuy();
    }
}
