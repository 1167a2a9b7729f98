/*
 * Back button handler for the transfer failure screen; each click calls the activity's no-argument
 * onBackAction.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

/**
 * 转账失败页面 — 监听器类
 */
class CardTransferErrorBackListener implements View.OnClickListener {

    final CardTransferErrorActivity activity;

    CardTransferErrorBackListener(CardTransferErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackAction();
    }
}
