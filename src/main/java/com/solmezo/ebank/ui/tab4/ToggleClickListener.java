/*
 * Implements the studio library's DialogClickListener so that a dialog button on the card detail
 * screen hands control back to CardDetailActivity.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class ToggleClickListener implements
        DialogClickListener {
    ToggleClickListener(final CardDetailActivity activity) {
    	this.activity =activity;
    }
    final CardDetailActivity activity;
	   @Override
	   public void onClick(View v) {
	       // Dialog action that calls openCardList with false.
	       activity.openCardList(false);
	   }

}
