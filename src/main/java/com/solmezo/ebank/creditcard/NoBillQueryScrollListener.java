/*
 * Loads more no-bill records when scrolling stops at the bottom. If the state is 0 (idle), the
 * last row is visible and billAdapter.isEnabled is false, it sets the flag to true and then calls
 * queryBills. Setting the flag first stops later idle events from querying again while it stays
 * true.
 */
package com.solmezo.ebank.creditcard;

import android.widget.AbsListView;

class NoBillQueryScrollListener implements AbsListView.OnScrollListener {
	final CreditNoBillQueryActivity activity;
    
    NoBillQueryScrollListener(CreditNoBillQueryActivity activity){
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
			
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState == 0){
	        if(!activity.billAdapter.isEnabled && (view.getLastVisiblePosition() == view.getCount()-1))
	        {
	            activity.billAdapter.isEnabled = true;
	            activity.queryBills();
	        }
		}
	}
}
