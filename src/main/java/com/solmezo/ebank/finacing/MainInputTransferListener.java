/*
 * Starts the transfer-in screen for a result when the user has a fund account. Otherwise it shows
 * a tip dialog asking the user to link the card first. Taps are guarded by the shared 500 ms
 * debounce.
 */
package com.solmezo.ebank.finacing;

import android.view.View;

class MainInputTransferListener implements View.OnClickListener {
    final FinacingMainActivity activity;

    MainInputTransferListener(final FinacingMainActivity secactivity) {
        this.activity = secactivity;
    }

    @Override
    public void onClick(final View v) {
        if (!FinacingHelper.isRapidRepeat()) {
            if (this.activity.hasFundAccount()) {
                // Request code 300 is the same one the transfer-out listener uses.
                this.activity.startActivityForResult(FinacingInputActivity.class, 300);
            }
            else {
                this.activity.showTipDialog("我们检测到您的加挂卡中没有芙蓉宝理财卡，请讲芙蓉宝理财卡加挂后再进行转入转出操作。", "");
            }
        }
    }
}
