/*
 * Loads the next page of cards when the list comes to rest with its last row visible, using the
 * adapter's enabled flag to guard against repeat requests.
 */
package com.solmezo.ebank.etc;

import android.widget.AbsListView;

class CardListScrollListener implements AbsListView.OnScrollListener {
	final EtcXiangCardListActivity activity;

	CardListScrollListener(final EtcXiangCardListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int sp, int ep, int cn) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int status) {
		// Status 0 is the idle scroll state. enabled is set before requesting, so later idle
		// events do nothing until the reply resets it.
		if (status == 0 && !this.activity.cardAdapter.enabled
				&& view.getLastVisiblePosition() == view.getCount() - 1) {	
			this.activity.cardAdapter.enabled = true;
			EtcXiangCardListActivity.requestNextPage(this.activity, this.activity.cardAdapter.pageSize);
			
		}
	}
}
