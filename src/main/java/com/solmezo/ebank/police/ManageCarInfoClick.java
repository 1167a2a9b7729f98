/*
 * Click listener that puts the activity's driverInfo into GlobalStore under "info" and then opens
 * TrafficCarManageTwoActivity, so the value is stored before the screen starts.
 */
package com.solmezo.ebank.police;

import android.view.View;

import com.bravobex.studio.module.GlobalStore;

class ManageCarInfoClick implements View.OnClickListener{

	final TrafficManageCarActivity activity;

	ManageCarInfoClick(TrafficManageCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		GlobalStore.getInstance().put("info", activity.driverInfo);
		activity.startActivity(TrafficCarManageTwoActivity.class);
	}
}
