/*
 * Pull-to-refresh handler for the second tab's fund list. It starts a fund list load, then a
 * TabTwoRefreshTask that ends the refresh later.
 */
package com.solmezo.ebank.ui.home;

import com.bravobex.studio.ui.views.OnRefreshListener;

class TabTwoRefreshListener implements OnRefreshListener {

	final TabTwoActivity activity;

	TabTwoRefreshListener(TabTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {

		activity.loadFundList();
		new TabTwoRefreshTask(this).execute(new Void[] { null, null, null });
	}
}
