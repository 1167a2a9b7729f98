/*
 * Dialog confirm handler that leaves the reset screen through onBackAction with code 100.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

// 对话框确认后返回
class FindTradePwdResetListener implements DialogClickListener {
    final FindTradePwdResetActivity activity;
    FindTradePwdResetListener(FindTradePwdResetActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.onBackAction(100);
    }
}
