/*
 * Ties the agreement checkbox on the confirm-pay screen to the activity's confirmPayButton.
 * Checking enables the button with the dialog_ok_selector background, and unchecking disables it
 * with shape_btn_unenable.
 */
package com.solmezo.ebank.provicepolice;

import android.widget.CompoundButton;

import cn.com.solmezo.R;

/**
 * 支付确认cb事件
 */
class ConfirmPayAgreeCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ProvinceTrafficConfirmPayActivity activity;

    ConfirmPayAgreeCheckListener(ProvinceTrafficConfirmPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The enabled state and the background always change together, so the button never looks
        // tappable while it is disabled.
        if (isChecked) {
            activity.confirmPayButton.setEnabled(true);
            activity.confirmPayButton.setBackgroundResource(R.drawable.dialog_ok_selector);
        } else {
            activity.confirmPayButton.setEnabled(false);
            activity.confirmPayButton.setBackgroundResource(R.drawable.shape_btn_unenable);
        }
    }
}
