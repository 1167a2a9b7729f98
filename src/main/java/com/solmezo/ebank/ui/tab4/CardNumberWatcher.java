/*
 * Watches the card number field on CardInfoActivity and asks the activity to fill in the bank name
 * once enough digits are typed.
 */
package com.solmezo.ebank.ui.tab4;

import android.text.Editable;
import android.text.TextWatcher;

class CardNumberWatcher implements TextWatcher {
    CardNumberWatcher(final CardInfoActivity activity) {
      this.activity = activity;
    }
    final CardInfoActivity activity;
     @Override
     public void beforeTextChanged(final CharSequence s, final int start,
             final int count, final int after) {
    	 
     }

     @Override
     public void onTextChanged(final CharSequence s, final int start,
             final int before, final int count) {
    	 
     }


     @Override
     public void afterTextChanged(final Editable s) {
         String no = activity.cardNoEdit.getText().toString().trim();
         // The text is read from cardNoEdit, not from s. It must hold no asterisk and be 6 to 9
         // characters long, so typing digit by digit calls fillBankName up to four times, at
         // lengths 6, 7, 8 and 9.
         if ((no.indexOf("*") == -1) && (no.length() >= 6) && (no.length() <= 9)) {
        	 activity.fillBankName(no);
         }
     }

}
