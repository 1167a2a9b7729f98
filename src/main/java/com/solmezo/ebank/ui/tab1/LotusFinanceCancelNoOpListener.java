/*
 * Click handler for the cancel screen whose onClick is empty, so clicks on its view have no
 * effect.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class LotusFinanceCancelNoOpListener implements View.OnClickListener {
    final CLotusFinanceCancelActivity activity;

    LotusFinanceCancelNoOpListener(CLotusFinanceCancelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
