/*
 * Item click listener that stores the tapped record in GlobalStore under "bill" and opens
 * TrafficRecordDetailActivity.
 */
package com.solmezo.ebank.police;

import android.view.View;
import android.widget.AdapterView;

import com.bravobex.studio.module.GlobalStore;

class PayDecisionRecordItemClick implements AdapterView.OnItemClickListener{

	final TrafficPayDecisionRecordActivity activity;

	PayDecisionRecordItemClick(TrafficPayDecisionRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions not below the adapter count are skipped, so such a click neither stores a bill
		// nor opens the detail screen.
		if(position < activity.recordAdapter.getCount()){
			GlobalStore.getInstance().put("bill", activity.recordAdapter.getItem(position));
			activity.startActivity(TrafficRecordDetailActivity.class);
		}
	}
}
