/*
 * Click handler that calls submitRegistration on the user-message activity, whichever view was
 * clicked.
 */
package com.solmezo.ebank.ui.screen;

import android.view.View;

class CompleteMessageCancelListener implements View.OnClickListener
{
    final CompeleteUserMessageActivityNew activity;

    CompleteMessageCancelListener( CompeleteUserMessageActivityNew cuman )
    {
        activity = cuman;
    }

    @Override
    public void onClick( View view )
    {
        activity.submitRegistration();
    }
}
