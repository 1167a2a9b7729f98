/*
 * Click handler that calls requestVerifyCode on UserRegisterEBankActivity and adds no checks of
 * its own.
 */
package com.solmezo.ebank.register;

import android.view.View;

class UserRegisterEBankNextClickListener implements View.OnClickListener
{
    final UserRegisterEBankActivity activity;

    UserRegisterEBankNextClickListener(UserRegisterEBankActivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.requestVerifyCode();
    }
}
