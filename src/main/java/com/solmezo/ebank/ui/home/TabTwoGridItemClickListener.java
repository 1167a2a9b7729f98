/*
 * Opens bill financing for a tapped position only when it is below the bill adapter's count. With
 * four bills, position 4 or more does nothing.
 */
package com.solmezo.ebank.ui.home;

import android.view.View;
import android.widget.AdapterView;

class TabTwoGridItemClickListener implements AdapterView.OnItemClickListener {

	final TabTwoActivity activity;

	TabTwoGridItemClickListener(TabTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if (position < activity.billAdapter.getCount()) {
			activity.openBillFinancing(position);
		}
	}
}
