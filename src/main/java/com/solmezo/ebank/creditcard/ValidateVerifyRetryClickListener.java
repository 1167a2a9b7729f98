/*
 * Retry handler on the verification screen that calls requestCustomerInfo on the activity. It
 * keeps no state beyond the activity reference.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

/**
 * 重新获取验证码点击事件监听器
 */
class ValidateVerifyRetryClickListener implements View.OnClickListener {

    final CreditValidateVeriryActivity activity;

    ValidateVerifyRetryClickListener(final CreditValidateVeriryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.requestCustomerInfo();
    }

}
