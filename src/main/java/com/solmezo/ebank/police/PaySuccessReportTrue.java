/*
 * Like PaySuccessReportFalse, but after closing the popup it passes two different strings and true
 * to shareDriveQuery.
 */
package com.solmezo.ebank.police;

import android.view.View;

class PaySuccessReportTrue implements View.OnClickListener{

	final TrafficPaySuccessActivity activity;

	PaySuccessReportTrue(TrafficPaySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sharePopup.dismiss();
		activity.shareDriveQuery("e钱庄【掌上交通管家】告诉大家处理车辆违法再也不用麻烦交警叔叔了",	"我刚使用【e钱庄】交通违法办理，还没见到交警叔叔就处理了我的违法记录...", true);
	}
}
