/*
 * Requests more bills when the consume list comes to rest with its last row visible, reusing the
 * activity's current page number, date range and transaction type.
 */
package com.solmezo.ebank.etc;

import android.widget.AbsListView;

import com.solmezo.ebank.ui.screen.UserLoginActivity;

class ConsumeListScrollListener implements AbsListView.OnScrollListener {
	final EtcXiangCardConsumeListActivity activity;

	ConsumeListScrollListener(final EtcXiangCardConsumeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int sp, int ep, int cn) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int status) {
		// Status 0 is idle. enabled is set before querying, so repeated idle events send no second
		// request. pageNo is not changed here.
		if (status == 0 && !this.activity.billAdapter.enabled && view.getLastVisiblePosition() == view.getCount() - 1) {			
				this.activity.billAdapter.enabled = true;
				if (this.activity.app.isSessionValid()) {
					this.activity.queryBills(this.activity.pageNo, this.activity.startDate, this.activity.endDate,
							this.activity.transType);
				} else {
					this.activity.startActivityForResult(UserLoginActivity.class, 100);
				}		
		}
	}
}
