/*
 * Dialog click handler with an empty body, so the button it is attached to triggers no extra
 * action here.
 */
package com.solmezo.ebank.ui.screen;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class ForgetPwdEmptyClickListener implements DialogClickListener
{
    final ForgetPwdActivity activity;

    ForgetPwdEmptyClickListener( ForgetPwdActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {

    }
}
