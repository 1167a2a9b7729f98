package com.solmezo.ebank.register;

import android.view.View;

/**
 * Click handler that only calls showIdNoToast on its activity.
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
        activity.showIdNoToast();
    }
}
