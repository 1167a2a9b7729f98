/*
 * Click handler that asks the apply activity to send a verify code, skipping taps FinacingHelper
 * reports as rapid repeats.
 */
package com.solmezo.ebank.finacing;

import android.view.View;

class ApplyNextClickListener implements android.view.View.OnClickListener
{
    ApplyNextClickListener(FinacingApplyActivity fragmentactivity)
    {
        activity = fragmentactivity;
    }

    public void onClick(View view)
    {
        if(!FinacingHelper.isRapidRepeat())
            activity.sendVerifyCode();
    }

    final FinacingApplyActivity activity;
}
