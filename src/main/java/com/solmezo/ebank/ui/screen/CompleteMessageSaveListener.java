/*
 * Click handler whose only action is to call openProtocol on the user-message activity; the
 * clicked view is not inspected.
 */
package com.solmezo.ebank.ui.screen;

import android.view.View;

class CompleteMessageSaveListener implements View.OnClickListener
{
    final CompeleteUserMessageActivityNew activity;

    CompleteMessageSaveListener( CompeleteUserMessageActivityNew cuman )
    {
        activity = cuman;
    }

    @Override
    public void onClick( View view )
    {
        activity.openProtocol();
    }
}
