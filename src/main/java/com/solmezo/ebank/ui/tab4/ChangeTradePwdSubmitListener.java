/*
 * Checks the three password fields of the trade password change screen in a fixed order and calls
 * submitChangePwd only when every check passes; the first failing check shows its toast.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.solmezo.ebank.util.AppUtils;

// 提交按钮点击（含参数校验）
class ChangeTradePwdSubmitListener implements View.OnClickListener {
    final ChangeTradePwdActivity activity;

    ChangeTradePwdSubmitListener(ChangeTradePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The button is disabled before validation, so even a click that fails a check is
        // throttled.
        activity.submitButton.setClickable(false);
        AppUtils.delayEnableClick(activity.submitButton);
        // A getOutput3 value under 6 stops at that field's toast; checks run old, new, confirm, so
        // example: old at 6 and new at 5 shows the new-password toast.
        if (activity.oldPwdEdit.getOutput3() < 6) {
            activity.showToast("请输入6位原交易密码");
        } else if (activity.newPwdEdit.getOutput3() < 6) {
            activity.showToast("请输入新的6位交易密码");
        } else if (activity.confirmPwdEdit.getOutput3() < 6) {
            activity.showToast("请再次输入新的6位交易密码");
        } else if (!activity.newPwdEdit.getOutput2().equals(activity.confirmPwdEdit.getOutput2())) {
            activity.showToast("两次密码输入不一致");
        } else if (activity.oldPwdEdit.getOutput2().equals(activity.newPwdEdit.getOutput2())) {
            activity.showToast("新密码不能与原密码相同");
        } else {
            activity.submitChangePwd();
        }
    }
}
