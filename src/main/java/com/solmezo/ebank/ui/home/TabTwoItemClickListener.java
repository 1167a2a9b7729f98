/*
 * Opens the finance detail for a tapped row with the position lowered by one, so row 1 maps to
 * detail index 0.
 */
package com.solmezo.ebank.ui.home;

import android.view.View;
import android.widget.AdapterView;

class TabTwoItemClickListener implements AdapterView.OnItemClickListener {

	final TabTwoActivity activity;

	TabTwoItemClickListener(TabTwoActivity activity) {
		this.activity =  activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.openFinanceDetail(position - 1);
	}
}
