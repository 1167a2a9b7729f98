/*
 * On click it starts an ACTION_CALL intent for "tel:" plus the stored number, which places the
 * call directly instead of opening the dialer and so needs the phone-call permission.
 */
package com.solmezo.ebank.ui.screen;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

/**
 * "拨打" in ForgetPwdActivity's call dialog: calls the given number.
 */
class CallDialogClickListener implements DialogClickListener
{
    final ForgetPwdActivity activity;

    private final String number;

    CallDialogClickListener( ForgetPwdActivity activity, String number )
    {
        this.activity = activity;
        this.number = number;
    }

    @Override
    public void onClick( View v )
    {
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
    }
}
