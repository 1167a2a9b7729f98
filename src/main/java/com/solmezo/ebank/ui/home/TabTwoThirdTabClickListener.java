package com.solmezo.ebank.ui.home;

import android.view.View;

/**
 * Title button for page 2. When the page changes, the page listener restyles the tabs and loads
 * data.
 */
class TabTwoThirdTabClickListener implements View.OnClickListener {

	final TabTwoActivity activity;

	TabTwoThirdTabClickListener(TabTwoActivity activity) {
		this.activity =  activity;
	}

	@Override
	public void onClick(View v) {
		activity.pager.setCurrentItem(2);
	}
}
