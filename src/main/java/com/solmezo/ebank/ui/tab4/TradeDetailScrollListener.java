package com.solmezo.ebank.ui.tab4;

import android.widget.AbsListView;

class TradeDetailScrollListener implements AbsListView.OnScrollListener {
    final CTradeDetailActivity activity;

    TradeDetailScrollListener(CTradeDetailActivity activity) {
        this.activity = activity;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads only when scrolling is idle at the last row and no load is pending; selectable is
        // set first to block repeat requests.
        if (scrollState == SCROLL_STATE_IDLE && !activity.tradeAdapter.selectable && view.getLastVisiblePosition() == (view.getCount() - 1)) {
            activity.tradeAdapter.selectable = true;
            // position is not advanced here, so the current position value is requested.
            activity.loadTrades(activity.tradeAdapter.position);
        }
    }
}
