/*
 * Click handler on the apply screen that opens ProtocolsActivity on top of it, leaving the apply
 * activity in the back stack and ignoring taps FinacingHelper flags as rapid repeats.
 */
package com.solmezo.ebank.finacing;

import android.content.Intent;
import android.view.View;

class ApplyAgreementClickListener implements android.view.View.OnClickListener
{
    ApplyAgreementClickListener(FinacingApplyActivity fragmentactivity)
    {
        activity = fragmentactivity;
    }

    public void onClick(View view)
    {
        if(!FinacingHelper.isRapidRepeat())
        {
            Intent intent = new Intent(activity, com.solmezo.ebank.ui.screen.ProtocolsActivity.class);
            activity.startActivity(intent);
        }
    }

    final FinacingApplyActivity activity;
}
