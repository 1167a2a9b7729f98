package com.solmezo.ebank.ui.tab4;

import android.view.View;
import android.widget.AbsListView;

class TradeQueryScrollListener implements AbsListView.OnScrollListener {
    final TradeQueryActivity activity;

    TradeQueryScrollListener(TradeQueryActivity activity) {
        this.activity = activity;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads the next page only when scrolling has stopped, the last row is visible and no load
        // is pending; showDetail is set at once so repeated idle events make no second request.
        if (scrollState == SCROLL_STATE_IDLE && !activity.adapter.showDetail && view.getLastVisiblePosition() == (view.getCount() - 1)) {
            activity.searching = false;
            activity.adapter.showDetail = true;
            activity.adapter.setShowAll(true);
            activity.twoSearchLayout.setVisibility(View.VISIBLE);
            // The page index is advanced before loadTrades, so the call receives the new page
            // number.
            activity.adapter.pageIndex++;
            activity.loadTrades(activity.adapter.pageIndex);
        }
    }
}
