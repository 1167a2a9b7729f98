/*
 * Item click listener that sets the activity's carInfo to the tapped summary, stores it in
 * GlobalStore under "licenseBean", and opens TrafficCarManageActivity.
 */
package com.solmezo.ebank.police;

import android.view.View;
import android.widget.AdapterView;

import com.solmezo.ebank.model.ViolationSummary;
import com.bravobex.studio.module.GlobalStore;

class ManageCarItemSelectListener implements AdapterView.OnItemClickListener {
	final TrafficManageCarActivity activity;

	ManageCarItemSelectListener(TrafficManageCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only positions below the adapter count are handled; any other click leaves carInfo
		// unchanged.
		if(position < activity.recordAdapter.getCount()){
			activity.carInfo = (ViolationSummary) activity.recordAdapter.getItem(position);
			GlobalStore.getInstance().put("licenseBean", activity.carInfo);
			activity.startActivity(TrafficCarManageActivity.class);
		}
	}
}
