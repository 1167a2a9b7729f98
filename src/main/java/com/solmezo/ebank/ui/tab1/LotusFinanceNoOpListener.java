/*
 * Dialog button handler for the Lotus finance screen whose onClick is empty, so pressing that
 * button runs no activity code.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class LotusFinanceNoOpListener implements DialogClickListener {
    final CLotusFinanceActivity activity;

    LotusFinanceNoOpListener(CLotusFinanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
