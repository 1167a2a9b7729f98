/*
 * Opens the detail screen for a tapped payment record by putting that adapter item into
 * GlobalStore under "bill" for TrafficDetailActivity to read.
 */
package com.solmezo.ebank.ui.tab2;

import android.view.View;
import android.widget.AdapterView;

import com.bravobex.studio.module.GlobalStore;

class PunishItemClickListener implements AdapterView.OnItemClickListener {

	final TrafficPunishListActivity activity;
	
	PunishItemClickListener(TrafficPunishListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The load-more footer also reports clicks, at a position equal to the item count, so this
		// check skips it.
		if (position < activity.adapter.getCount()) {
			GlobalStore.getInstance().put("bill", activity.adapter.getItem(position));
			activity.startActivity(TrafficDetailActivity.class);
		}
	}

}
