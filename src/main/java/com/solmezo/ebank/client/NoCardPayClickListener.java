/*
 * Opens cardless-payment setup from CardPaymentActivity. It dismisses atmPopup, stores the current
 * card in GlobalStore under "card" for the next screen, and starts NoCardPayActivity for a result.
 */
package com.solmezo.ebank.client;

import android.content.Intent;
import android.view.View;

import com.solmezo.ebank.ui.tab4.NoCardPayActivity;
import com.bravobex.studio.activity.DialogClickListener;
import com.bravobex.studio.module.GlobalStore;

class NoCardPayClickListener implements DialogClickListener {

    final CardPaymentActivity owner;


    NoCardPayClickListener(CardPaymentActivity cardPaymentActivity) {
        owner = cardPaymentActivity;
    }

    @Override
    public void onClick(View v) {
        owner.atmPopup.dismiss();
        GlobalStore.getInstance().put("card", owner.card);
        // The result returns to the activity's onActivityResult with request code 100.
        owner.startActivityForResult(new Intent(owner, NoCardPayActivity.class),100);
    }
}
