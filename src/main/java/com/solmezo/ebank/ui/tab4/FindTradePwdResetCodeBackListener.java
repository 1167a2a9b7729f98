/*
 * Click handler that asks the reset code screen to request a fresh SMS verification code.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

// 重新发送验证码
class FindTradePwdResetCodeBackListener implements View.OnClickListener {
    final FindTradePwdResetCodeActivity activity;
    FindTradePwdResetCodeBackListener(FindTradePwdResetCodeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.requestSmsCode();
    }
}
