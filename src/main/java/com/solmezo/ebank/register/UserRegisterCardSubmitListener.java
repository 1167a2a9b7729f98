/*
 * Dialog action that moves on to openGesturePasswordSetup on UserRegisterCardActivity, whichever
 * view was clicked.
 */
package com.solmezo.ebank.register;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class UserRegisterCardSubmitListener implements DialogClickListener
{
    final UserRegisterCardActivity activity;

    UserRegisterCardSubmitListener(UserRegisterCardActivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.openGesturePasswordSetup();
    }
}
