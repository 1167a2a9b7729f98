/*
 * Dialog button handler whose click has the CardDetailActivity send the card deletion request
 * through requestDeleteCard, despite the refresh in its name.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class CardDetailRefreshClickListener implements DialogClickListener {
    final CardDetailActivity activity;

    CardDetailRefreshClickListener(CardDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.requestDeleteCard();
    }
}
