/*
 * Loads statement records page by page. When scrolling comes to rest with the last row visible and
 * no load is marked as running, the next page is requested from the adapter's position.
 */
package com.solmezo.ebank.watercoal;

import android.widget.AbsListView;

class StatementRecordScrollListener implements AbsListView.OnScrollListener {
    final StatementRecordActivity activity;

    StatementRecordScrollListener(StatementRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滚动停止在最后一项且未在加载时，加载下一页
        if (!(scrollState != 0
                || this.activity.adapter.expanded
                || view.getLastVisiblePosition() != view.getCount() - 1)) {
            // expanded is set before loadRecords so that further idle events cannot start a second
            // request for the same page. scrollState 0 is SCROLL_STATE_IDLE.
            this.activity.adapter.expanded = true;
            this.activity.loadRecords(this.activity.adapter.position);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
