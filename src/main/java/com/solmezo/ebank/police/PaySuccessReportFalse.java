/*
 * Click listener that closes the share popup, then calls shareDriveQuery with two identical
 * strings and false as the last argument.
 */
package com.solmezo.ebank.police;

import android.view.View;

class PaySuccessReportFalse implements View.OnClickListener{

	final TrafficPaySuccessActivity activity;

	PaySuccessReportFalse(TrafficPaySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sharePopup.dismiss();
		activity.shareDriveQuery("我刚使用【e钱庄】交通违法办理，还没见到交警叔叔就处理了我的违法记录...", "我刚使用【e钱庄】交通违法办理，还没见到交警叔叔就处理了我的违法记录...", false);
	}
}
