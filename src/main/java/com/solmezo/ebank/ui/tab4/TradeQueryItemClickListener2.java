/*
 * Runs a new trade search when a filter option is tapped: it hides the search button, turns off
 * query and show-all modes, clears the list, searches with the tapped option's text, then resets
 * the right label and closes the popup.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;
import android.widget.AdapterView;

class TradeQueryItemClickListener2 implements AdapterView.OnItemClickListener {
    final TradeQueryActivity activity;

    TradeQueryItemClickListener2(TradeQueryActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.searchButton.setVisibility(View.GONE);
        activity.adapter.setQueryMode(false);
        activity.adapter.setShowAll(false);
        if (activity.adapter.hasBillFilter()) {
            // pageCount rises only while a bill filter is set; for example 0 becomes 1, which
            // passes the check below.
            activity.pageCount++;
            if (activity.pageCount > 0) {
                activity.adapter.setHasBillFilter(true);
            }
        }
        String op = (String) activity.filterAdapter.getItem(position);
        // The list is emptied before searchTrades, so rows from the earlier filter are not mixed
        // with the new results.
        activity.adapter.clear();
        activity.searchTrades(op);
        activity.getRightLabel().setText("筛选");
        activity.filterPopup.dismiss();
    }
}
