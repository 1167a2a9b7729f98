/*
 * Click listener that stores the activity's licence info in GlobalStore and opens
 * TrafficHistoryRecordActivity, filling the extras from the licenseBean and infoBean fields.
 * FLAG_ACTIVITY_CLEAR_TOP closes any screens above an existing history screen in the task.
 */
package com.solmezo.ebank.police;

import android.content.Intent;
import android.view.View;

import com.bravobex.studio.module.GlobalStore;

class PaySuccessHistoryClick implements View.OnClickListener{

	final TrafficPaySuccessActivity activity;

	PaySuccessHistoryClick(TrafficPaySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//查询历史违章记录
		GlobalStore.getInstance().put("license", activity.licenseInfo);
		Intent intent = new Intent(activity, TrafficHistoryRecordActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("carNo", activity.carNo);
		// licenseBean and infoBean must be non-null at this point, because their fields are read
		// directly.
		intent.putExtra("carType", activity.licenseBean.plateType);
		intent.putExtra("carEngine", activity.licenseBean.engineNo);
		intent.putExtra("sumScore", activity.sumScore);
		intent.putExtra("idNo", activity.infoBean.licenseNo);
		intent.putExtra("fileDepartment", activity.fileDepartment);
		intent.putExtra("fileNumber", activity.infoBean.archiveNo);
		activity.startActivity(intent);
	}
}
