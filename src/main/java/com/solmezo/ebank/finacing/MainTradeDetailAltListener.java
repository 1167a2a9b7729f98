/*
 * Opens the trade detail screen for the main screen's fund account. The account is handed over
 * through the GlobalStore singleton under the key "card" and is written before the screen starts.
 * Taps are debounced by the shared guard.
 */
package com.solmezo.ebank.finacing;

import android.view.View;

import com.solmezo.ebank.ui.tab4.CTradeDetailActivity;
import com.bravobex.studio.module.GlobalStore;

class MainTradeDetailAltListener implements View.OnClickListener {
    final FinacingMainActivity activity;

    MainTradeDetailAltListener(final FinacingMainActivity secactivity) {
        this.activity = secactivity;
    }

    @Override
    public void onClick(final View v) {
        if (!FinacingHelper.isRapidRepeat()) {
            GlobalStore.getInstance().put("card", this.activity.fundAccount);
            this.activity.startActivity(CTradeDetailActivity.class);
        }
    }
}
