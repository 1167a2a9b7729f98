/*
 * Dialog button handler that leaves the signing screen by calling onBackAction with code 200,
 * whatever view was clicked.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

// 弹窗按钮：返回
class CardTransferSignBackListener implements DialogClickListener {
    final CardTransferSignActivity activity;

    CardTransferSignBackListener(CardTransferSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackAction(200);
    }
}
