/*
 * Requests more trade details when the list comes to rest with its last row visible, and uses the
 * adapter's selected flag to allow one request each time the bottom is reached.
 */
package com.solmezo.ebank.ui.tab1;

import android.widget.AbsListView;

import com.solmezo.ebank.model.TransactionRecord3;

class BCashTradeDetailScrollListener implements AbsListView.OnScrollListener {

    final BCashTradeDetailActivity activity;

    BCashTradeDetailScrollListener(BCashTradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // Setting selected to true before the call means that later idle events at the bottom
            // skip the request for as long as the flag stays true.
            if (!activity.adapter.selected && view.getLastVisiblePosition() == view.getCount() - 1) {
                activity.adapter.selected = true;
                TransactionRecord3 lastItem = (TransactionRecord3) activity.adapter.getItem(activity.adapter.getCount() - 1);
                activity.requestDetail(lastItem);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
