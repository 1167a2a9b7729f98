/*
 * Submit handler for the add-card form. submitCard runs only when validateInput returns true, so
 * nothing is submitted when the check fails.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

/**
 * 提交信用卡信息点击事件监听器
 *
 */
class CreditAddCardSubmitClickListener implements View.OnClickListener {

    final CreditAddCardActivity activity;

    CreditAddCardSubmitClickListener(final CreditAddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.validateInput()) {
            this.activity.submitCard();
        }
    }

}
