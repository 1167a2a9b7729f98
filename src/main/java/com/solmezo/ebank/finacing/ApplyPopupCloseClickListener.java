/*
 * Close handler for a popup on the apply screen that sets the activity window's alpha back to 1.0,
 * undoing the 0.4 dimming applied when the popup opened, and then has the activity dismiss that
 * popup.
 */
package com.solmezo.ebank.finacing;

import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

class ApplyPopupCloseClickListener implements android.view.View.OnClickListener
{
    ApplyPopupCloseClickListener(FinacingApplyActivity fragmentactivity, PopupWindow popupwindow)
    {
        activity = fragmentactivity;
        popup = popupwindow;
    }

    public void onClick(View view)
    {
        WindowManager.LayoutParams layoutparams = activity.getWindow().getAttributes();
        layoutparams.alpha = 1.0F;
        activity.getWindow().setAttributes(layoutparams);
        activity.dismissPopup(popup);
    }

    private final PopupWindow popup;
    final FinacingApplyActivity activity;
}
