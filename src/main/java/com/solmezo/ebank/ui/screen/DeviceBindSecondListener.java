/*
 * Forwards each click to DeviceBindActivity.submitBind; the clicked view is not inspected.
 */
package com.solmezo.ebank.ui.screen;

import android.view.View;

class DeviceBindSecondListener implements View.OnClickListener
{
    final DeviceBindActivity activity;

    DeviceBindSecondListener( DeviceBindActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        activity.submitBind();
    }
}
