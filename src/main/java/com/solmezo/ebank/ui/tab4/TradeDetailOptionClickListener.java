/*
 * Handles a choice in the trade-detail filter popup: it closes the popup, marks the tapped row as
 * selected in the FilterAdapter, and hands that row's text and position to applyFilter.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;
import android.widget.AdapterView;

import com.solmezo.ebank.ui.adapter.FilterAdapter;

class TradeDetailOptionClickListener implements AdapterView.OnItemClickListener {
    final CTradeDetailActivity activity;
    private final FilterAdapter adapter;

    TradeDetailOptionClickListener(CTradeDetailActivity activity, FilterAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.filterPopup.dismiss();
        adapter.setSelected(position);
        // getItem is cast to String, so each item in this adapter must be a String or the tap
        // throws ClassCastException.
        String op = (String) adapter.getItem(position);
        activity.applyFilter(op, position);
    }
}
