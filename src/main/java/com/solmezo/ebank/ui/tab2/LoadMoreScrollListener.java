/*
 * Loads the next page of payment records when the list comes to rest on its last row. The
 * adapter's selectable flag guards the load, so nothing reloads while a page is pending or after
 * the last page.
 */
package com.solmezo.ebank.ui.tab2;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {

	final TrafficPunishListActivity activity;
	
	LoadMoreScrollListener(TrafficPunishListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !activity.adapter.selectable) {
			// 判断是否滚动到底部
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				// Set before loading so that later idle events at the bottom do nothing until a
				// full 90400 page clears the flag again.
				activity.adapter.selectable = true;
				activity.loadPage(activity.adapter.position);
			}
		}
	}

}
