/*
 * Click action on the card detail screen that opens the service call dialog with the phone number
 * held in ApiConfig.servicePhone.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.solmezo.ebank.network.ApiConfig;

class ShowCardDetailClickListener implements
View.OnClickListener {
    ShowCardDetailClickListener(final CardDetailActivity activity) {
      this.activity = activity;
    }

    final CardDetailActivity activity;

    @Override
    public void onClick(final View v) {
        activity.showServiceCallDialog(ApiConfig.servicePhone);
    }

}
