/*
 * Click handler that calls submitRegistration on UserRegisterEBankActivity and adds no checks of
 * its own.
 */
package com.solmezo.ebank.register;

import android.view.View;

class UserRegisterEBankSubmitClickListener implements View.OnClickListener
{
    final UserRegisterEBankActivity activity;

    UserRegisterEBankSubmitClickListener(UserRegisterEBankActivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.submitRegistration();
    }
}
