/*
 * Starts the card transfer-sign flow: it places the current card and the bound mobile list in the
 * shared GlobalStore, then opens CardTransferSignActivity with request code 100.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.bravobex.studio.module.GlobalStore;

class CardTransferClickListener implements View.OnClickListener {
    final CardDetailActivity activity;

    CardTransferClickListener(CardDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Both values are stored before the launch, so they are already in GlobalStore under
        // "card" and "bindArr" when the next activity starts.
        GlobalStore.getInstance().put("card", activity.card);
        GlobalStore.getInstance().put("bindArr", activity.bindMobileList);
        activity.startActivityForResult(CardTransferSignActivity.class, 100);
    }
}
