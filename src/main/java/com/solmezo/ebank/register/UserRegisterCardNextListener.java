/*
 * Click handler that passes the tap to sendRegisterRequest on the owning UserRegisterCardActivity
 * and adds no checks of its own.
 */
package com.solmezo.ebank.register;

import android.view.View;

class UserRegisterCardNextListener implements View.OnClickListener
{
    final UserRegisterCardActivity activity;

    UserRegisterCardNextListener(UserRegisterCardActivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.sendRegisterRequest();
    }
}
