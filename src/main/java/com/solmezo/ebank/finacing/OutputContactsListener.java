/*
 * Opens the frequent-contact picker for a result under request code 211 and passes the activity's
 * signMark as an extra.
 */
package com.solmezo.ebank.finacing;

import android.content.Intent;
import android.view.View;

import com.solmezo.ebank.transfer.TransferOftenContactActivity;

class OutputContactsListener implements View.OnClickListener {
    final FinacingOutputActivity activity;

    OutputContactsListener(final FinacingOutputActivity secactivity) {
        this.activity = secactivity;
    }

    @Override
    public void onClick(final View v) {
        // The picker reads signMark, which only the 93011 reply sets.
        if (this.activity.signMark == null) {
            // Until signMark is set, the tap only shows a wait-and-retry toast. A later tap then
            // goes through.
            this.activity.showToast("正在查询绑定设备信息，请稍后再试");
            return;
        }
        final Intent intent = new Intent(this.activity, TransferOftenContactActivity.class);
        intent.putExtra("signMark", this.activity.signMark);
        this.activity.startActivityForResult(intent, 211);
    }
}
