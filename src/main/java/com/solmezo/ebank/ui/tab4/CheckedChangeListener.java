/*
 * Keeps the confirm button on the no-card-pay adjustment screen in step with its checkbox,
 * switching both the button's look and whether it is enabled.
 */
package com.solmezo.ebank.ui.tab4;

import android.widget.CompoundButton;

import cn.com.solmezo.R;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    CheckedChangeListener(final AdjustNoCardPayActivity activity) {
    	this.activity = activity;
    }

    final AdjustNoCardPayActivity activity;

      @Override
      public void onCheckedChanged(CompoundButton buttonView,
              boolean isChecked) {
          // The state is read from activity.checkBox itself. Unchecked gives shape_btn_unenable
          // and disables the button; checked gives shape_btn_normal and enables it.
          if (!activity.checkBox.isChecked()) {
              activity.confirmButton
                      .setBackgroundResource(R.drawable.shape_btn_unenable);
              activity.confirmButton.setEnabled(false);
          } else {
        	  activity.confirmButton
                      .setBackgroundResource(R.drawable.shape_btn_normal);
        	  activity.confirmButton.setEnabled(true);
          }
      }

  }
