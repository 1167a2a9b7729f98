/*
 * Reapply button handler that starts a fresh FinacingApplyActivity and finishes the confirm
 * screen, so going back does not return to it; taps are not rapid-repeat filtered.
 */
package com.solmezo.ebank.finacing;

import android.content.Intent;
import android.view.View;

class ConfirmReapplyClickListener implements android.view.View.OnClickListener
{

    ConfirmReapplyClickListener(FinacingConfirmActivity fragmentactivity)
    {
        activity = fragmentactivity;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(activity, FinacingApplyActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    final FinacingConfirmActivity activity;
}
