/*
 * Opens the popup built by createCityPopup the same way ApplyPopupOpenClickListener does: it dims
 * the window to alpha 0.4 and shows the popup, sized to its content, at the centre of
 * popupLayout's window.
 */
package com.solmezo.ebank.finacing;

import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

class ApplySecondPopupOpenClickListener implements View.OnClickListener
{
    ApplySecondPopupOpenClickListener(FinacingApplyActivity fragmentactivity)
    {
        activity = fragmentactivity;
    }

    public void onClick(View view)
    {
        if(!FinacingHelper.isRapidRepeat())
        {
            PopupWindow popupwindow = activity.createCityPopup(activity);
            int ai[] = new int[2];
            activity.popupLayout.getLocationOnScreen(ai);
            WindowManager.LayoutParams layoutparams = activity.getWindow().getAttributes();
            layoutparams.alpha = 0.4F;
            activity.getWindow().setAttributes(layoutparams);
            popupwindow.setHeight(-2);
            popupwindow.setWidth(-2);
            // Gravity 17 is Gravity.CENTER and -2 above is WRAP_CONTENT; the alpha must be set
            // back to 1.0 when the popup goes away.
            popupwindow.showAtLocation(activity.popupLayout, 17, 0, 0);
        }
    }

    final FinacingApplyActivity activity;
}
