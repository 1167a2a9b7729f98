/*
 * Click listener that passes the current violation record, with its licence and info objects, to
 * TrafficConfirmToPayTwoActivity and starts it. The objects go through the GlobalStore singleton
 * under string keys; the score, plate and department values go as intent extras.
 */
package com.solmezo.ebank.police;

import android.content.Intent;
import android.view.View;

import com.bravobex.studio.module.GlobalStore;

class ElectronicPunishToConfirmPayClick implements View.OnClickListener{
	final TrafficElectronicPunishActivity activity;

	ElectronicPunishToConfirmPayClick(TrafficElectronicPunishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		GlobalStore.getInstance().put("record", activity.record);
		GlobalStore.getInstance().put("license", activity.license);
		GlobalStore.getInstance().put("trafficRecordBean", activity.trafficRecordBean);
		GlobalStore.getInstance().put("licenseBean", activity.licenseBean);
		GlobalStore.getInstance().put("info", activity.info);
		// All store writes happen before startActivity, so the values are already in GlobalStore
		// when the next screen is started.
		Intent intent = new Intent(activity, TrafficConfirmToPayTwoActivity.class);
		intent.putExtra("sumScore", activity.sumScore);
		intent.putExtra("carNo", activity.carNo);
		intent.putExtra("fileDepartment", activity.fileDepartment);
		activity.startActivity(intent);
	}
}
