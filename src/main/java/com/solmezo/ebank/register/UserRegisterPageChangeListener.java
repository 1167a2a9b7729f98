package com.solmezo.ebank.register;

import android.support.v4.view.bp;

class UserRegisterPageChangeListener implements bp
{
    final UserRegisterActivity activity;

    UserRegisterPageChangeListener(UserRegisterActivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public void a(int position)
    {
        // Page 0 selects the first tab and any other page selects the second. The progress dialog
        // is hidden on every page change.
        activity.switchTab(position == 0);

        if ( activity.progressDialog != null )
            activity.progressDialog.hide();
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void b(int state)
    {

    }
}
