/*
 * Click handler that asks the CardDetailActivity to show its service-call dialog for the fixed
 * number string passed in below.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class CardServiceCallClickListener implements View.OnClickListener {
    final CardDetailActivity activity;

    CardServiceCallClickListener(CardDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.showServiceCallDialog("4001234567");
    }
}
