/*
 * Click handler that opens the activity's alert dialog with a fixed notice that only same-name
 * transfers are supported until transfer signing is done.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

// 提示按钮点击
class CardTransferAccountsTipListener implements View.OnClickListener {
    final CardTransferAccountsActivity activity;

    CardTransferAccountsTipListener(CardTransferAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAlertDialog("目前您的账户仅支持同名转账,若您为星河金融专业版网银客户，在网银完成转账签约后可支持非同名转账");
    }
}
