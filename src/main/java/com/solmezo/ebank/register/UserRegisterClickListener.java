/*
 * Click handler that calls openProtocol on UserRegisterActivity; UserRegisterNextClickListener
 * makes the same call, so either can be bound.
 */
package com.solmezo.ebank.register;

import android.view.View;

class UserRegisterClickListener implements View.OnClickListener
{
    final UserRegisterActivity activity;

    UserRegisterClickListener(UserRegisterActivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.openProtocol();
    }
}
