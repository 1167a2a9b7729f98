/*
 * Clears the search in TradeQueryActivity. searching is set to false before the text is emptied,
 * so anything the text change triggers already sees it as false.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class TradeQueryClearListener implements View.OnClickListener {

    final TradeQueryActivity activity;

    TradeQueryClearListener(TradeQueryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searching = false;
        activity.searchEdit.setText("");
    }
}
