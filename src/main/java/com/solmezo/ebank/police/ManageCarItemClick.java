/*
 * Click listener for a car row whose tag holds a ViolationSummary. It saves that summary as the
 * activity's carInfo. It then either shows the share popup, or stores the summary and driver info
 * in GlobalStore and opens TrafficHistoryRecordActivity with the car's details as extras.
 */
package com.solmezo.ebank.police;

import android.content.Intent;
import android.view.View;

import com.solmezo.ebank.model.ViolationSummary;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

class ManageCarItemClick implements View.OnClickListener{
	final TrafficManageCarActivity activity;

	ManageCarItemClick(TrafficManageCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The row view's tag must be a ViolationSummary, or the cast throws.
		activity.carInfo = (ViolationSummary) v.getTag();
		// An empty violationCount and the exact string "0" both lead to the share popup; any other
		// text, such as "3", opens the history screen.
		if(!StringUtils.isEmpty(activity.carInfo.violationCount)){
			if(activity.carInfo.violationCount.equals("0")){
				activity.showSharePopup();
			}else {
				GlobalStore.getInstance().put("licenseBean", activity.carInfo);
				GlobalStore.getInstance().put("info", activity.driverInfo);
				Intent intent = new Intent(activity, TrafficHistoryRecordActivity.class);
				intent.putExtra("carNo", activity.carInfo.plateNo);
				intent.putExtra("carType", activity.carInfo.plateType);
				intent.putExtra("carEngine", activity.carInfo.engineNo);
				intent.putExtra("idNo", activity.idNo);
				intent.putExtra("fileNumber", activity.fileNumber);
				intent.putExtra("sumScore", activity.carInfo.points);
				activity.startActivity(intent);
			}
		}else {
			activity.showSharePopup();
		}
	}
}
