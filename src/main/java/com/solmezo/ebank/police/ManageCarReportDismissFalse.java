/*
 * Click listener that closes the share popup, then calls shareTrafficQuery with two identical
 * strings and false as the last argument.
 */
package com.solmezo.ebank.police;

import android.view.View;

class ManageCarReportDismissFalse implements View.OnClickListener{

	final TrafficManageCarActivity activity;

	ManageCarReportDismissFalse(TrafficManageCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sharePopup.dismiss();
		activity.shareTrafficQuery("我刚使用【e钱庄】交通违法查询，我车技高超，没有任何违章记录...", "我刚使用【e钱庄】交通违法查询，我车技高超，没有任何违章记录...", false);
	}
}
