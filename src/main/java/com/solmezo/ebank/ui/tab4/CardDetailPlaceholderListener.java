/*
 * Dialog button handler bound to a CardDetailActivity; onClick has an empty body, so the click
 * does nothing in this class.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class CardDetailPlaceholderListener implements DialogClickListener {
    final CardDetailActivity activity;

    CardDetailPlaceholderListener(CardDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
    }
}
