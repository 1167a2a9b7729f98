/*
 * Continues from the fine details to payment: it stores the shown bill in GlobalStore under
 * "bill", where TrafficPayActivity reads it in onCreate, then starts that screen with request code
 * 100.
 */
package com.solmezo.ebank.ui.tab2;

import android.view.View;

import com.bravobex.studio.module.GlobalStore;

class PayNavigateClickListener implements View.OnClickListener {

	final TrafficPunishDetailActivity activity;
	
	PayNavigateClickListener(TrafficPunishDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// 跳转下一步
		GlobalStore.getInstance().put("bill", activity.bill);
		activity.startActivityForResult(TrafficPayActivity.class, 100);
	}

}
