/*
 * Ties the activity's next button to a checkbox. Checking enables the button with the OK
 * background, and unchecking disables it with the disabled shape.
 */
package com.solmezo.ebank.police;

import android.widget.CompoundButton;

import cn.com.solmezo.R;

class ConfirmToPayCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final TrafficConfirmToPayActivity activity;

    ConfirmToPayCheckedListener(TrafficConfirmToPayActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        // The enabled state and the background change together, so the button's look matches
        // whether it can be pressed.
        if (isChecked) {
            activity.nextButton.setEnabled(true);
            activity.nextButton.setBackgroundResource(R.drawable.dialog_ok_selector);
        } else {
            activity.nextButton.setEnabled(false);
            activity.nextButton.setBackgroundResource(R.drawable.shape_btn_unenable);
        }
    }
}
