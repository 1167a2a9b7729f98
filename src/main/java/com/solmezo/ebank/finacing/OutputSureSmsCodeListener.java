/*
 * Blocks btn_sure through AppUtils.delayEnableClick. It then calls verifyCode on the transfer-out
 * confirm screen only when the SMS code box is filled.
 */
package com.solmezo.ebank.finacing;

import android.view.View;

import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.StringUtils;

class OutputSureSmsCodeListener implements View.OnClickListener {
    final FinacingOutputSureActivity activity;

    OutputSureSmsCodeListener(final FinacingOutputSureActivity secactivity) {
        this.activity = secactivity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.btn_sure.setClickable(false);
        AppUtils.delayEnableClick(this.activity.btn_sure);
        // The text is trimmed first, so a code of only spaces counts as empty. verifyCode takes no
        // argument.
        if (StringUtils.isEmpty(this.activity.tf_yzm.getText().toString().trim())) {
            this.activity.showToast("请输入短信验证码");
        }
        else {
            this.activity.verifyCode();
        }
    }
}
