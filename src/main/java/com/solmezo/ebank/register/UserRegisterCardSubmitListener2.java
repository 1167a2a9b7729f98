/*
 * Click handler that calls submitRegistration on UserRegisterCardActivity and adds no checks of
 * its own.
 */
package com.solmezo.ebank.register;

import android.view.View;

class UserRegisterCardSubmitListener2 implements View.OnClickListener
{
    final UserRegisterCardActivity activity;

    UserRegisterCardSubmitListener2(UserRegisterCardActivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.submitRegistration();
    }
}
