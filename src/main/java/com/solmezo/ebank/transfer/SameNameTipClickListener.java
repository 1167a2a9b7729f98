/*
 * Shows the same same-name transfer alert as the button variant, explaining why other receivers
 * are not allowed yet.
 */
package com.solmezo.ebank.transfer;

import android.view.View;

class SameNameTipClickListener implements View.OnClickListener {
	final TransferInputInfoActivity activity;

	SameNameTipClickListener(TransferInputInfoActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		activity.showAlertDialog("目前您的账户仅支持同名转账,"
				+ "若您为示例机构专业版网银客户，在网银完成转账签约后可支持非同名转账");
	}
}
