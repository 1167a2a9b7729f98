package com.solmezo.ebank.ui.home;

import android.view.View;

/**
 * Title button for page 1. When the page changes, the page listener restyles the tabs and loads
 * data.
 */
class TabTwoSecondTabClickListener implements View.OnClickListener {

	final TabTwoActivity activity;

	TabTwoSecondTabClickListener(TabTwoActivity activity) {
		this.activity =  activity;
	}

	@Override
	public void onClick(View v) {
		activity.pager.setCurrentItem(1);
	}
}
