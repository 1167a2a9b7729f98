/*
 * DialogClickListener for the confirm screen that calls requestVersionInfo and ignores the clicked
 * view, skipping taps FinacingHelper reports as rapid repeats.
 */
package com.solmezo.ebank.finacing;

import android.view.View;

class ConfirmSubmitClickListener implements com.bravobex.studio.activity.DialogClickListener
{
    ConfirmSubmitClickListener(FinacingConfirmActivity fragmentactivity)
    {
        activity = fragmentactivity;
    }

    public void onClick(View view)
    {
        if(!FinacingHelper.isRapidRepeat())
            activity.requestVersionInfo();
    }

    final FinacingConfirmActivity activity;
}
