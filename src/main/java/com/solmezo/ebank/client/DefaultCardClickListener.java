/*
 * Button handler for CardPaymentActivity's card dialog. It refreshes the default-card display
 * first and then cancels the dialog it was given.
 */
package com.solmezo.ebank.client;

import android.app.AlertDialog;
import android.view.View;

class DefaultCardClickListener implements View.OnClickListener {


    private final AlertDialog dialog;
    final CardPaymentActivity owner;

   DefaultCardClickListener(CardPaymentActivity cardPaymentActivity, AlertDialog dialog) {
       owner = cardPaymentActivity;
       this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
       owner.showDefaultCard();
       dialog.cancel();
   }
}
