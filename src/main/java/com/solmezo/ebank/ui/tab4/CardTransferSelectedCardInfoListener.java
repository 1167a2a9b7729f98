/*
 * Opens CardInfoActivity with the extra flag set to "select" for a result under request code 200,
 * which comes back to this activity's result handling.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Intent;
import android.view.View;

// 打开银行卡信息页以选择卡片
class CardTransferSelectedCardInfoListener implements View.OnClickListener {
    final CardTransferSelectedCardActivity activity;
    CardTransferSelectedCardInfoListener(CardTransferSelectedCardActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        Intent intentCardInfo = new Intent(activity, CardInfoActivity.class);
        intentCardInfo.putExtra("flag", "select");
        activity.startActivityForResult(intentCardInfo, 200);
    }
}
