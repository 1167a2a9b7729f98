/*
 * Requests more repayment records when scrolling comes to rest (state 0, idle) with the last row
 * visible and recordAdapter.isEnabled false. It sets the flag to true before calling queryRecords,
 * so further idle events do not query again; onScroll is empty.
 */
package com.solmezo.ebank.creditcard;

import android.widget.AbsListView;

class ReturnMoneyRecordScrollListener implements AbsListView.OnScrollListener {
	final CreditReturnMoneyRecordActivity activity;

	ReturnMoneyRecordScrollListener(CreditReturnMoneyRecordActivity activity){
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
			
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState == 0){
			if (!activity.recordAdapter.isEnabled	&& (view.getLastVisiblePosition() == view.getCount() - 1)) {
				activity.recordAdapter.isEnabled = true;
				activity.queryRecords();
			}
		}
	}
}
