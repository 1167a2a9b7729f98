/*
 * Scroll handler that loads the page pageNo of payment records once the list comes to rest on its
 * last row. The adapter's expanded flag guards this load.
 */
package com.solmezo.ebank.provicepolice;

import android.widget.AbsListView;

class PayRecordScrollListener implements android.widget.AbsListView.OnScrollListener {
	final PTrafficPayRecordAcitivity activity;
	PayRecordScrollListener(PTrafficPayRecordAcitivity pTrafficPayRecordAcitivity) {
		activity = pTrafficPayRecordAcitivity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // 分页加载
            if (!activity.adapter.expanded && view.getLastVisiblePosition() == view.getCount() - 1) {
                // Set before loadRecords, so a repeat idle event at the bottom finds the flag true
                // and does not request the same page again.
                activity.adapter.expanded = true;
                activity.loadRecords(activity.pageNo);
            }
        } 
	}
}
