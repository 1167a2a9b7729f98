/*
 * Same behaviour as ManageCarInfoClick: it stores driverInfo under "info" in GlobalStore, then
 * starts TrafficCarManageTwoActivity.
 */
package com.solmezo.ebank.police;

import android.view.View;

import com.bravobex.studio.module.GlobalStore;

class ManageCarInfoTwoClick implements View.OnClickListener{
	final TrafficManageCarActivity activity;

	ManageCarInfoTwoClick(TrafficManageCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		GlobalStore.getInstance().put("info", activity.driverInfo);
		activity.startActivity(TrafficCarManageTwoActivity.class);
	}
}
