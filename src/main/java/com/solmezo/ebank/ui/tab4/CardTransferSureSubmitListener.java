/*
 * Submit handler that first makes the given button unclickable and hands it to
 * AppUtils.delayEnableClick, then calls submitVerifyCode.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;
import android.widget.Button;

import com.solmezo.ebank.util.AppUtils;

// 提交按钮：先禁用按钮再提交
class CardTransferSureSubmitListener implements View.OnClickListener {
    final CardTransferSureActivity activity;
    private final Button button;

    CardTransferSureSubmitListener(CardTransferSureActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // Disabling comes before the submit call, so a second tap cannot reach submitVerifyCode
        // while the button is off.
        button.setClickable(false);
        AppUtils.delayEnableClick(button);
        activity.submitVerifyCode();
    }
}
