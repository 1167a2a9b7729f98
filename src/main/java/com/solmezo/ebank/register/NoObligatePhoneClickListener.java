package com.solmezo.ebank.register;

import android.view.View;

/**
 * Submit handler: sends the typed phone through submitPhone on its activity.
 */
class NoObligatePhoneClickListener implements View.OnClickListener
{
    final NoObligatePhoneActivity activity;

    NoObligatePhoneClickListener(NoObligatePhoneActivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.submitPhone();
    }
}
