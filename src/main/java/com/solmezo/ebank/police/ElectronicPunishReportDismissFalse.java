/*
 * Click listener that closes the share popup, then calls shareLawQuery with two identical text
 * strings and false as the last argument.
 */
package com.solmezo.ebank.police;

import android.view.View;

class ElectronicPunishReportDismissFalse implements View.OnClickListener{

	final TrafficElectronicPunishActivity activity;

	ElectronicPunishReportDismissFalse(TrafficElectronicPunishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sharePopup.dismiss();
		activity.shareLawQuery("我刚使用【e钱庄】查询了交通违法，一不小心在这里又中枪了...", "我刚使用【e钱庄】查询了交通违法，一不小心在这里又中枪了...", false);
	}
}
