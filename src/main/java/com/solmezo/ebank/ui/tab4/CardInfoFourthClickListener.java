/*
 * Click action that asks CardInfoActivity to submit the verification code through
 * submitVerifyCode.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class CardInfoFourthClickListener implements
        View.OnClickListener {

    CardInfoFourthClickListener(final CardInfoActivity activity) {
    	this.activity = activity;
    }

    final CardInfoActivity activity;

      @Override
      public void onClick(final View v) {
          activity.submitVerifyCode();
      }

  }
