/*
 * Next-step handler on the verification screen. It calls verifyCode on the activity, which does
 * the checking, and keeps no state of its own.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

/**
 * 下一步点击事件监听器
 */
class ValidateVerifyNextClickListener implements View.OnClickListener {

    final CreditValidateVeriryActivity activity;

    ValidateVerifyNextClickListener(final CreditValidateVeriryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.verifyCode();
    }

}
