/*
 * Opens the popup built by the activity's createCityPopup after dimming the activity window to
 * alpha 0.4, and ignores taps flagged as rapid repeats. Whatever closes the popup must set the
 * alpha back to 1.0.
 */
package com.solmezo.ebank.finacing;

import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

class ApplyPopupOpenClickListener implements View.OnClickListener
{
    ApplyPopupOpenClickListener(FinacingApplyActivity fragmentactivity)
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
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup sizes to its content in both
            // directions.
            popupwindow.setHeight(-2);
            popupwindow.setWidth(-2);
            // 17 is Gravity.CENTER, so with offsets 0,0 the popup is centred in the window that
            // popupLayout belongs to.
            popupwindow.showAtLocation(activity.popupLayout, 17, 0, 0);
        }
    }

    final FinacingApplyActivity activity;
}
