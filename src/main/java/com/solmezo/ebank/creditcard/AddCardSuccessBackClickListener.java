/*
 * Back button handler on the add-card success screen. It passes 222 to onBackAction, which is the
 * same number CreditHomeAddCardClickListener uses as its request code when it opens the add-card
 * screen.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

/**
 * 信用卡添加成功返回事件监听器
 *
 */
class AddCardSuccessBackClickListener implements View.OnClickListener {

    final CreditAddCardSuccessActivity activity;

    AddCardSuccessBackClickListener(final CreditAddCardSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackAction(222);
    }

}
