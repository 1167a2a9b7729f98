/*
 * Click action that asks CardInfoActivity to send a verification code through sendVerifyCode.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class CardInfoSecondClickListener implements
        View.OnClickListener {

    CardInfoSecondClickListener(final CardInfoActivity activity) {
    	this.activity = activity;
    }

    final CardInfoActivity activity;

      @Override
      public void onClick(final View v) {
          activity.sendVerifyCode();
      }

  }
