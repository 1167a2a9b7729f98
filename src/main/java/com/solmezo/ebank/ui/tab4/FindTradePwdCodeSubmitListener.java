/*
 * Submit button handler that calls the activity's verifyCode to check the entered verification
 * code.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

// 提交按钮
class FindTradePwdCodeSubmitListener implements View.OnClickListener {
    final FindTradePwdCodeActivity activity;
    FindTradePwdCodeSubmitListener(FindTradePwdCodeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.verifyCode();
    }
}
