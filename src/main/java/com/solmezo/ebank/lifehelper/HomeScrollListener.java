/*
 * Loads more data for the home list when the list comes to rest with its last row visible.
 */
package com.solmezo.ebank.lifehelper;

import android.widget.AbsListView;

class HomeScrollListener implements AbsListView.OnScrollListener {
    final HelperHomeActivity activity;

    HomeScrollListener(HelperHomeActivity helperHomeActivity) {
        super();
        this.activity = helperHomeActivity;
    }


	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount ) { }

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState ) {
		// Acts only when scrolling stops, not on each onScroll call.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// 判断是否滚动到底部
			if (!activity.adapter.checkable && view.getLastVisiblePosition() == view.getCount() - 1) {
				// checkable is set before loadData, so more idle events at the bottom start no new
				// load while it stays true.
				activity.adapter.checkable = true;
				activity.loadData();
			}
		}
	}
}
