/*
 * Checks the phone top-up form when the charge button is tapped. A failed check shows a toast and
 * stops; submitPhoneCharge is reached only when all four checks pass.
 */
package com.solmezo.ebank.watercoal;

import android.view.View;

class ChargeNowClickListener implements View.OnClickListener {
    final nChargePhoneMainActivity activity;

    ChargeNowClickListener(nChargePhoneMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String str = this.activity.phoneNumberEdit.getText().toString();

        if (str.equals("")) {
            this.activity.showToast("请输入手机号");
            return;
        }

        if (this.activity.amount.equals("")) {
            this.activity.showToast("请选择交易金额");
            return;
        }

        // Only a minimum length is enforced here. Longer input passes and is cut to its last 11
        // characters in submitPhoneCharge.
        if (str.length() < 11) {
            this.activity.showToast("请输入合格的手机号");
            return;
        }

        // Compares against the label text written by updateOperatorText.
        if (this.activity.operatorText.getText().toString().equals("(未知号码)")) {
            this.activity.showToast("请输入合格的手机号");
            return;
        }

        this.activity.submitPhoneCharge();
    }
}
