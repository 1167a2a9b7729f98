/*
 * Dialog button handler that, when clicked, has the owning CardDetailActivity run queryCardInfo to
 * load the card's information again.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class CardDetailBackClickListener implements DialogClickListener {
    final CardDetailActivity activity;

    CardDetailBackClickListener(CardDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.queryCardInfo();
    }
}
