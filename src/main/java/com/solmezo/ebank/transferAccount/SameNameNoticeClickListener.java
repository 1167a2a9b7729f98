/*
 * Shows an alert saying that the device only supports transfers between accounts of the same name,
 * and how to sign up for transfers to other names.
 */
package com.solmezo.ebank.transferAccount;

import android.view.View;

class SameNameNoticeClickListener implements View.OnClickListener {
	final AccountSettingInfoActivity activity;

	SameNameNoticeClickListener(AccountSettingInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.showAlertDialog("目前您的设备仅支持同名转账,您可通过示例机构柜面或专业版网银完成转账签约，签约后的安全设备支持非同名转账");
	}
}
