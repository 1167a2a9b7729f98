/*
 * Handles a verify-code tap on the input-confirm screen. It blocks sureButton through
 * AppUtils.delayEnableClick, then either toasts for a missing code or calls checkVerifyCode.
 */
package com.solmezo.ebank.finacing;

import android.view.View;

import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.StringUtils;

class InputSureVerifyCodeListener implements View.OnClickListener {
    final FinacingInputSureActivity activity;

    InputSureVerifyCodeListener(final FinacingInputSureActivity secactivity) {
        this.activity = secactivity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.sureButton.setClickable(false);
        AppUtils.delayEnableClick(this.activity.sureButton);
        // Stored before the empty check, because checkVerifyCode takes no argument and the field
        // must hold the latest text.
        this.activity.verifyCode = this.activity.codeEdit.getText().toString();
        if (StringUtils.isEmpty(this.activity.verifyCode)) {
            this.activity.showToast("请输入验证码");
        }
        else {
            this.activity.checkVerifyCode();
        }
    }
}
