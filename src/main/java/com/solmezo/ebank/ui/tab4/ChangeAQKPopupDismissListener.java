/*
 * Close button handler for a picture popup: it keeps the PopupWindow given at construction and
 * asks the activity to dismiss that window on click.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;
import android.widget.PopupWindow;

// 关闭弹窗
class ChangeAQKPopupDismissListener implements View.OnClickListener {
    final ChangeAQKActivity activity;
    private final PopupWindow popupWindow;
    ChangeAQKPopupDismissListener(ChangeAQKActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }
    @Override
    public void onClick(View v) {
        activity.dismissPopupWindow(popupWindow);
    }
}
