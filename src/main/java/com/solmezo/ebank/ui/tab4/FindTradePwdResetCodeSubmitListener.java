/*
 * Submit button handler that calls verifyAndNext on the reset code screen for each click.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

// 提交按钮
class FindTradePwdResetCodeSubmitListener implements View.OnClickListener {
    final FindTradePwdResetCodeActivity activity;
    FindTradePwdResetCodeSubmitListener(FindTradePwdResetCodeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.verifyAndNext();
    }
}
