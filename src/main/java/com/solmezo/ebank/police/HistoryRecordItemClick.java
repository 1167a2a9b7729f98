/*
 * Item click listener for the history record list: it stores the tapped record and the activity's
 * licence data in GlobalStore, then opens TrafficElectronicPunishActivity with the car details as
 * extras.
 */
package com.solmezo.ebank.police;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravobex.studio.module.GlobalStore;

class HistoryRecordItemClick implements AdapterView.OnItemClickListener{

	final TrafficHistoryRecordActivity activity;

	HistoryRecordItemClick(TrafficHistoryRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The click is ignored unless position is below the adapter count; with 5 records, for
		// example, a click at position 5 does nothing.
		if(position < activity.recordAdapter.getCount()){
			GlobalStore.getInstance().put("license", activity.license);
			GlobalStore.getInstance().put("record", activity.recordAdapter.getItem(position));
			// The activity's summary field is stored under the trafficRecordBean key, and
			// licenseData is stored under info.
			GlobalStore.getInstance().put("trafficRecordBean", activity.summary);
			GlobalStore.getInstance().put("licenseBean", activity.licenseBean);
			GlobalStore.getInstance().put("info", activity.licenseData);
			Intent intent = new Intent(activity, TrafficElectronicPunishActivity.class);
			intent.putExtra("carType", activity.carType);
			intent.putExtra("sumScore", activity.sumScore);
			intent.putExtra("carNo", activity.carNo);
			intent.putExtra("fileDepartment", activity.fileDepartment);
			activity.startActivity(intent);
		}
	}
}
