/*
 * Dialog button handler that calls the Lotus finance activity's onBackAction with code 210, the
 * same code the purchase screen's back handler passes.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class LotusFinanceBackListener implements DialogClickListener {
    final CLotusFinanceActivity activity;

    LotusFinanceBackListener(CLotusFinanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackAction(210);
    }
}
