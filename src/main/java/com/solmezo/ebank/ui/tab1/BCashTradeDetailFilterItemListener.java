/*
 * Handles a tap on a filter popup row: closes the popup, marks the row selected in the adapter,
 * then passes the row's text and index to setFilterLabel.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;
import android.widget.AdapterView;

import com.solmezo.ebank.ui.adapter.FilterAdapter;

/**
 * 交易明细筛选弹窗单击事件
 */
class BCashTradeDetailFilterItemListener implements AdapterView.OnItemClickListener {
    final BCashTradeDetailActivity activity;
    private final FilterAdapter adapter;

    BCashTradeDetailFilterItemListener(BCashTradeDetailActivity activity, FilterAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        activity.filterPopup.dismiss();
        adapter.setSelected(position);
        // The cast assumes the adapter's items are Strings; an item of any other type throws
        // ClassCastException.
        String value = (String) adapter.getItem(position);
        activity.setFilterLabel(value, position);
    }
}
