/*
 * Delete button handler that only shows a confirmation dialog with a warning text. The deletion
 * itself is not started from this listener.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

/**
 * 删除信用卡事件监听器
 */
class MyCardDeleteClickListener implements View.OnClickListener {

    final CreditMyCreditCardActivity activity;

    MyCardDeleteClickListener(final CreditMyCreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showConfirmDialog("删除银行卡后，云宝与网上银行将无法使用此卡，确认删除？");
    }
}
