/*
 * Item click handler for a list in CTradeDetailActivity; onItemClick has an empty body, so tapping
 * a row changes nothing in this class.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;
import android.widget.AdapterView;

class TradeDetailItemClickListener implements AdapterView.OnItemClickListener {
    final CTradeDetailActivity activity;

    TradeDetailItemClickListener(CTradeDetailActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
    }
}
