/*
 * Popup option handler that calls openGallery with the value given at construction, then has the
 * activity dismiss the stored PopupWindow.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;
import android.widget.PopupWindow;

// 弹窗选项：处理后关闭弹窗
class ChangeAQKPopupSelectListener implements View.OnClickListener {
    final ChangeAQKActivity activity;
    private final String value;
    private final PopupWindow popupWindow;
    ChangeAQKPopupSelectListener(ChangeAQKActivity activity, String value, PopupWindow popupWindow) {
        this.activity = activity;
        this.value = value;
        this.popupWindow = popupWindow;
    }
    @Override
    public void onClick(View v) {
        activity.openGallery(value);
        activity.dismissPopupWindow(popupWindow);
    }
}
