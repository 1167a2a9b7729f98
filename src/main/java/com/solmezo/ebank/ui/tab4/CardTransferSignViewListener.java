/*
 * Dialog button handler that uploads device info for the list item view captured at construction,
 * not for the dialog button passed to onClick.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

// 弹窗按钮：提交所点击的列表项
class CardTransferSignViewListener implements DialogClickListener {
    final CardTransferSignActivity activity;
    private final View view;

    CardTransferSignViewListener(CardTransferSignActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View view1) {
        activity.uploadDeviceInfo(this.view);
    }
}
