/*
 * Back button handler for the waiting screen that calls onBackAction with code 100.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class FindTradePwdWaitBackListener implements View.OnClickListener {
    final FindTradePwdWaitActivity activity;
    FindTradePwdWaitBackListener(FindTradePwdWaitActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackAction(100);
    }
}
