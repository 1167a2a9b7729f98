/*
 * Counterpart of ElectronicPunishReportDismissFalse: it closes the share popup, then calls
 * shareLawQuery with two different text strings and true as the last argument.
 */
package com.solmezo.ebank.police;

import android.view.View;

class ElectronicPunishReportDismissTrue implements View.OnClickListener{

	final TrafficElectronicPunishActivity activity;

	ElectronicPunishReportDismissTrue(TrafficElectronicPunishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sharePopup.dismiss();
		activity.shareLawQuery("e钱庄【掌上交通管家】告诉大家处理车辆违法再也不用麻烦交警叔叔了",	"我刚使用【e钱庄】查询了交通违法，一不小心在这里又中枪了...", true);
	}
}
