package com.solmezo.ebank.ui.tab4;

import android.view.View;

class TradeDetailResetClickListener implements View.OnClickListener {
    final CTradeDetailActivity activity;

    TradeDetailResetClickListener(CTradeDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // pageIndex is reset to 0 before reset and loadTrades, so the first page is requested
        // again.
        activity.tradeAdapter.pageIndex = 0;
        activity.tradeAdapter.reset();
        activity.loadTrades(activity.tradeAdapter.pageIndex);
    }
}
