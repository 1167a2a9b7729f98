/*
 * Click handler that calls openProtocol on UserRegisterActivity, the same call
 * UserRegisterClickListener makes.
 */
package com.solmezo.ebank.register;

import android.view.View;

class UserRegisterNextClickListener implements View.OnClickListener
{
    final UserRegisterActivity activity;

    UserRegisterNextClickListener(UserRegisterActivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.openProtocol();
    }
}
