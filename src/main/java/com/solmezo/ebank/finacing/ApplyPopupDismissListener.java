/*
 * Dismiss listener that resets the apply activity window's alpha to 1.0, so the screen is undimmed
 * whenever this popup closes, whatever closed it.
 */
package com.solmezo.ebank.finacing;

import android.view.WindowManager;

class ApplyPopupDismissListener
    implements android.widget.PopupWindow.OnDismissListener
{
    ApplyPopupDismissListener(FinacingApplyActivity fragmentactivity)
    {
        activity = fragmentactivity;
    }

    public void onDismiss()
    {
        WindowManager.LayoutParams layoutparams = activity.getWindow().getAttributes();
        layoutparams.alpha = 1.0F;
        activity.getWindow().setAttributes(layoutparams);
    }

    final FinacingApplyActivity activity;
}
