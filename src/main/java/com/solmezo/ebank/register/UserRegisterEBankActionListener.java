/*
 * Dialog action that continues to openGestureSetup on UserRegisterEBankActivity, whatever view was
 * clicked.
 */
package com.solmezo.ebank.register;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class UserRegisterEBankActionListener implements DialogClickListener
{
    final UserRegisterEBankActivity activity;

    UserRegisterEBankActionListener(UserRegisterEBankActivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.openGestureSetup();
    }
}
