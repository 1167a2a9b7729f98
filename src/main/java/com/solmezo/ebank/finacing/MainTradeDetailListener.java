/*
 * Stores the main activity's fundAccount in GlobalStore under "card", then opens
 * CTradeDetailActivity. Taps inside the shared 500 ms window are ignored.
 */
package com.solmezo.ebank.finacing;

import android.view.View;

import com.solmezo.ebank.ui.tab4.CTradeDetailActivity;
import com.bravobex.studio.module.GlobalStore;

class MainTradeDetailListener implements View.OnClickListener {
    final FinacingMainActivity activity;

    MainTradeDetailListener(final FinacingMainActivity secactivity) {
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
