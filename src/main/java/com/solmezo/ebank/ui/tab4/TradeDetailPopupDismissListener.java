/*
 * When the trade-detail popup closes, this sets the activity's lockView to GONE, so it neither
 * shows nor takes any layout space.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;
import android.widget.PopupWindow;

class TradeDetailPopupDismissListener implements PopupWindow.OnDismissListener {
    final CTradeDetailActivity activity;

    TradeDetailPopupDismissListener(CTradeDetailActivity activity) {
        this.activity = activity;
    }

    public void onDismiss() {
        activity.lockView.setVisibility(View.GONE);
    }
}
