/*
 * Loads more bills when the bill list comes to rest with its last row visible.
 */
package com.solmezo.ebank.ui.home;

import android.widget.AbsListView;

class TabTwoScrollListener implements AbsListView.OnScrollListener {

	final TabTwoActivity activity;

	TabTwoScrollListener(TabTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			if (!activity.billAdapter.selected && view.getLastVisiblePosition() == view.getCount() - 1) {
				// The adapter's selected flag is set before loading, so further idle events at the
				// bottom start no second load while it stays true.
				activity.billAdapter.selected = true;
				activity.loadBillList();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
