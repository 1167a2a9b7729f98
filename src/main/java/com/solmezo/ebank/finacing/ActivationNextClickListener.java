/*
 * Click handler that forwards every tap to the activation activity's startActivation, with no
 * rapid-repeat check on this path.
 */
package com.solmezo.ebank.finacing;

import android.view.View;

class ActivationNextClickListener implements android.view.View.OnClickListener
{
     ActivationNextClickListener(FinacingActivationActivity dialogactivity)
    {
        activity = dialogactivity;
    }

    public void onClick(View view)
    {
        activity.startActivation();
    }

    final FinacingActivationActivity activity;
}
