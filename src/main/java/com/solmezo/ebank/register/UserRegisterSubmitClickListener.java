/*
 * Click handler that calls submitPhoneForm on UserRegisterActivity and adds no checks of its own.
 */
package com.solmezo.ebank.register;

import android.view.View;

class UserRegisterSubmitClickListener implements View.OnClickListener
{
    final UserRegisterActivity activity;

    UserRegisterSubmitClickListener(UserRegisterActivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.submitPhoneForm();
    }
}
