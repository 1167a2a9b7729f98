/*
 * Cancel handler for the delete-card confirmation dialog. The click body is empty, so cancelling
 * makes no call on the activity.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

/**
 * 删除信用卡取消事件监听器
 */
class MyCardDeleteCancelListener implements DialogClickListener {

    final CreditMyCreditCardActivity activity;

    MyCardDeleteCancelListener(final CreditMyCreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }

}
