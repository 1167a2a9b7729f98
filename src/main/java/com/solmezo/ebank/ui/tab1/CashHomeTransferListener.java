/*
 * Click handler for the cash home transfer action that checks two conditions in order before it
 * queries fund info: a transaction password must be set, and then an active card must exist.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

import com.bravobex.studio.module.GlobalStore;

class CashHomeTransferListener implements View.OnClickListener {
    final BCashHomeActivity activity;

    CashHomeTransferListener(BCashHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only the exact string "1" counts as a set password; null or any other value leads to the
        // setup dialog.
        if (!"1".equals(this.activity.app.getAccountInfo().hasPwd)) {
            this.activity.showSetupDialog("小e检测到您未设置交易密码，暂不支持添现宝的转入/转出，是否需要进行设置？");
        } else if (this.activity.app.findActiveCard() == null) {
            this.activity.showAlertDialog("没有安全卡无法进行转出操作，请先购买添现宝，完成添加安全卡操作");
        } else {
            // The fund bean and pendingAction are both set before queryFundInfo() runs, so they
            // are in place when it starts.
            GlobalStore.getInstance().put("bcash", this.activity.fundBean);
            this.activity.pendingAction = 1;
            this.activity.queryFundInfo();
        }
    }
}
