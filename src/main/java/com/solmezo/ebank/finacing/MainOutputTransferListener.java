/*
 * Starts the transfer-out screen for a result under request code 300 when a fund account exists.
 * Otherwise it shows the same link-the-card tip as the transfer-in listener.
 */
package com.solmezo.ebank.finacing;

import android.content.Intent;
import android.view.View;

class MainOutputTransferListener implements View.OnClickListener {
    final FinacingMainActivity activity;

    MainOutputTransferListener(final FinacingMainActivity secactivity) {
        this.activity = secactivity;
    }

    @Override
    public void onClick(final View v) {
        if (!FinacingHelper.isRapidRepeat()) {
            if (this.activity.hasFundAccount()) {
                // An explicit Intent is built here, rather than using the class overload, so the
                // intentflag extra can travel with it.
                final Intent intent = new Intent(this.activity, FinacingOutputActivity.class);
                intent.putExtra("intentflag", "frb");
                this.activity.startActivityForResult(intent, 300);
            }
            else {
                this.activity.showTipDialog("我们检测到您的加挂卡中没有芙蓉宝理财卡，请讲芙蓉宝理财卡加挂后再进行转入转出操作。", "");
            }
        }
    }
}
