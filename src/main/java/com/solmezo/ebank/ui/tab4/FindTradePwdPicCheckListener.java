/*
 * Dialog confirm handler that returns through onBackAction with code 200 unless
 * FinacingHelper.isRapidRepeat reports a repeated tap, in which case the click is dropped.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.solmezo.ebank.finacing.FinacingHelper;
import com.bravobex.studio.activity.DialogClickListener;

// 确定按钮 — 防重复点击
class FindTradePwdPicCheckListener implements DialogClickListener {
    final FindTradePwdPicActivity activity;
    FindTradePwdPicCheckListener(FindTradePwdPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!FinacingHelper.isRapidRepeat()) {
            activity.onBackAction(200);
        }
    }
}
