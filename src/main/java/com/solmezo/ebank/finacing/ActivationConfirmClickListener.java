/*
 * Click handler for the activation screen that asks the activity to request app info, unless
 * FinacingHelper reports the tap as a rapid repeat.
 */
package com.solmezo.ebank.finacing;

import android.view.View;

class ActivationConfirmClickListener implements android.view.View.OnClickListener
{
     ActivationConfirmClickListener(FinacingActivationActivity dialogactivity)
    {
        activity = dialogactivity;
    }

    public void onClick(View view)
    {
        if(!FinacingHelper.isRapidRepeat())
            activity.requestAppInfo();
    }

    final FinacingActivationActivity activity;
}
