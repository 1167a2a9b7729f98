/*
 * Dialog button handler for the trade password change screen; choosing it calls the activity's
 * no-argument onBackAction.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

// ===== 对话框回调 =====

/** 对话框 —— 返回上一页 */
class ChangeTradePwdBackListener implements DialogClickListener {
    final ChangeTradePwdActivity activity;

    ChangeTradePwdBackListener(ChangeTradePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackAction();
    }
}
