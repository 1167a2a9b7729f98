/*
 * Click handler that calls submitReset on the reset screen on every click.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

// 提交重置
class FindTradePwdResetBackListener implements View.OnClickListener {
    final FindTradePwdResetActivity activity;
    FindTradePwdResetBackListener(FindTradePwdResetActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.submitReset();
    }
}
