/*
 * Click action on the transfer screen that explains, in an alert, that only same-name transfers
 * are available until a transfer agreement is signed in online banking.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class SameNameTransferNoticeListener implements View.OnClickListener {
	SameNameTransferNoticeListener(final CardTransferAccountsActivity activity) {
    	this.activity = activity;
    }

    final CardTransferAccountsActivity activity;
	

    @Override
    public void onClick(final View v) {
        activity.showAlertDialog("目前您的账户仅支持同名转账,若您为示例金融专业版网银客户，在网银完成转账签约后可支持非同名转账");  
    }
}
