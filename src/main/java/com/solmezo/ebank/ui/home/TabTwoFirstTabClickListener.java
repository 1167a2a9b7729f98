/*
 * Switches the second tab's pager to page 0 when the first title tab is clicked.
 */
package com.solmezo.ebank.ui.home;

import android.view.View;

class TabTwoFirstTabClickListener implements View.OnClickListener {

	final TabTwoActivity activity;

	TabTwoFirstTabClickListener(TabTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pager.setCurrentItem(0);
	}
}
