/*
 * Cancel handler for a dialog on the credit home screen. Its click body is empty, so choosing it
 * makes no call on the activity.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class CreditHomeDialogCancelListener implements DialogClickListener {

    final CreditHomeActivity activity;

    CreditHomeDialogCancelListener(final CreditHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }

}
