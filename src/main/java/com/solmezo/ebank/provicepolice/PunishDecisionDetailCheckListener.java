/*
 * Ties the detail screen's agreement checkbox to payButton. Checking gives the button the
 * dialog_ok_selector background and enables it, and unchecking sets shape_btn_unenable and
 * disables it.
 */
package com.solmezo.ebank.provicepolice;

import android.widget.CompoundButton;

import cn.com.solmezo.R;

class PunishDecisionDetailCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ProvinceTrafficPunishDecisionDetailActivity activity;

    PunishDecisionDetailCheckListener(ProvinceTrafficPunishDecisionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The background is set before the enabled state here. The confirm-pay listener uses
            // the opposite order, but the end state is the same.
            activity.payButton.setBackgroundResource(R.drawable.dialog_ok_selector);
            activity.payButton.setEnabled(true);
        } else {
            activity.payButton.setBackgroundResource(R.drawable.shape_btn_unenable);
            activity.payButton.setEnabled(false);
        }
    }
}
