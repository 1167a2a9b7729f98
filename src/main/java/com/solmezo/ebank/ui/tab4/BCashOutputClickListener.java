/*
 * Dialog button action on the card detail screen that opens BCashOutputActivity for a result, with
 * request code 200.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Intent;
import android.view.View;

import com.solmezo.ebank.ui.tab1.BCashOutputActivity;
import com.bravobex.studio.activity.DialogClickListener;

class BCashOutputClickListener implements
DialogClickListener {
    BCashOutputClickListener(final CardDetailActivity activity) {
    	this.activity = activity;
    }

   final CardDetailActivity activity;

   @Override
   public void onClick(View v) {
       Intent intent = new Intent(activity,
               BCashOutputActivity.class);
       // The card screen's boundBalance goes under the key maxAcount, and isChangeAQK is always
       // true from this entry.
       intent.putExtra("maxAcount", activity.boundBalance);
       intent.putExtra("isChangeAQK", true);
       activity.startActivityForResult(intent, 200);
   }

}
