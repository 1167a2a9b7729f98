/*
 * Scroll listener that loads another page when the list comes to rest with its last row visible.
 */
package com.solmezo.ebank.police;

import android.widget.AbsListView;

class PayDecisionRecordScrollListener implements AbsListView.OnScrollListener{

	final TrafficPayDecisionRecordActivity activity;

	PayDecisionRecordScrollListener(TrafficPayDecisionRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
			if(!activity.recordAdapter.selectable){
				if(view.getLastVisiblePosition() == view.getCount() - 1){
					// Setting selectable before loadPage stops repeat loads on later idle events
					// while it stays true. With 20 rows, for example, only a last visible position
					// of 19 triggers a load.
					activity.recordAdapter.selectable = true;
					activity.loadPage(activity.recordAdapter.position);
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}
}
