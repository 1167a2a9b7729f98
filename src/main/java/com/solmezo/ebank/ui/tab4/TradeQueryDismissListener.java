/*
 * When the filter popup on TradeQueryActivity closes, the right-hand title label is set back to
 * the text "筛选" (filter).
 */
package com.solmezo.ebank.ui.tab4;

import android.widget.PopupWindow;

class TradeQueryDismissListener implements PopupWindow.OnDismissListener {
    final TradeQueryActivity activity;

    TradeQueryDismissListener(TradeQueryActivity activity) {
        this.activity = activity;
    }

    public void onDismiss() {
        activity.getRightLabel().setText("筛选");
    }
}
