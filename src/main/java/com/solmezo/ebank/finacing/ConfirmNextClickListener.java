/*
 * Click handler for the confirm screen that calls submitApplication, unless FinacingHelper reports
 * the tap as a rapid repeat.
 */
package com.solmezo.ebank.finacing;

import android.view.View;

class ConfirmNextClickListener implements View.OnClickListener
{
    ConfirmNextClickListener(FinacingConfirmActivity fragmentactivity)
    {
        activity = fragmentactivity;
    }

    public void onClick(View view)
    {
        if(!FinacingHelper.isRapidRepeat())
            activity.submitApplication();
    }

    final FinacingConfirmActivity activity;
}
