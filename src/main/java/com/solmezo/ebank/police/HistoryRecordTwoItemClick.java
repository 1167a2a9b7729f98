/*
 * Item click listener that stores the tapped record in GlobalStore under "record" and opens
 * TrafficElectronicPunishActivity with only the car type as an extra.
 */
package com.solmezo.ebank.police;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravobex.studio.module.GlobalStore;

class HistoryRecordTwoItemClick implements AdapterView.OnItemClickListener{

	final TrafficHistoryRecordTwoActivity activity;

	HistoryRecordTwoItemClick(TrafficHistoryRecordTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A position equal to or past the adapter count is ignored, so only rows backed by a
		// record open the detail screen.
		if(position < activity.recordAdapter.getCount()){
			GlobalStore.getInstance().put("record", activity.recordAdapter.getItem(position));
			Intent intent = new Intent(activity, TrafficElectronicPunishActivity.class);
			intent.putExtra("carType", activity.carType);
			activity.startActivity(intent);
		}
	}
}
