/*
 * Loads the next page of score records when scrolling stops with the last row visible.
 * adapter.enabled works as a guard: a load starts only while it is false, and it is set to true
 * before querySubmit, so later idle events start no further loads. This listener never sets it
 * back.
 */
package com.solmezo.ebank.creditcard;

import android.widget.AbsListView;

/**
 * 分页列表滑动加载事件监听器
 */
class ScoreRecordScrollLoadListener implements AbsListView.OnScrollListener {

    final CreditScoreRecordActivity activity;

    ScoreRecordScrollLoadListener(final CreditScoreRecordActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty because the interface requires it; paging is decided only when scrolling stops.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (!this.activity.adapter.enabled) {
                // With 20 rows, getCount() - 1 is 19, so a load fires only when position 19 is the
                // last visible row.
                if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                    this.activity.adapter.enabled = true;
                    this.activity.querySubmit();
                }
            }
        }
    }

}
