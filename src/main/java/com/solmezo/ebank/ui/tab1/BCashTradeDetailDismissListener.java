/*
 * When the popup it is attached to is dismissed, sets the activity's lockView to GONE, so that
 * view no longer shows or takes layout space.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 弹窗关闭事件
 */
class BCashTradeDetailDismissListener implements PopupWindow.OnDismissListener {
    final BCashTradeDetailActivity activity;

    BCashTradeDetailDismissListener(BCashTradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.lockView.setVisibility(View.GONE);
    }
}
