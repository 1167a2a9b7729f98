/*
 * Like ManageCarReportDismissFalse, but after closing the popup it passes two different strings to
 * shareTrafficQuery and true as the last argument.
 */
package com.solmezo.ebank.police;

import android.view.View;

class ManageCarReportDismissTrue implements View.OnClickListener{

	final TrafficManageCarActivity activity;

	ManageCarReportDismissTrue(TrafficManageCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sharePopup.dismiss();
		activity.shareTrafficQuery("e钱庄【掌上交通管家】告诉大家处理车辆违法再也不用麻烦交警叔叔了",	"我刚使用【e钱庄】交通违法查询，我车技高超，没有任何违章记录...", true);
	}
}
