/*
 * Back button handler for the status check screen that calls the activity's no-argument
 * onBackAction.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

// 返回按钮
class CheckAqkStatusBackListener implements View.OnClickListener {
    final CheckAqkStatusActivity activity;

    CheckAqkStatusBackListener(CheckAqkStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackAction();
    }
}
