/*
 * Dialog button handler on the credit home screen. It opens CreditAddCardActivity for a result
 * with request code 222, the value AddCardSuccessBackClickListener passes to onBackAction.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class CreditHomeAddCardClickListener implements DialogClickListener {

    final CreditHomeActivity activity;

    CreditHomeAddCardClickListener(final CreditHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(CreditAddCardActivity.class, 222);
    }

}
