/*
 * Forwards each click to ForgetPwdActivity.checkVerifyCode without looking at which view was
 * clicked.
 */
package com.solmezo.ebank.ui.screen;

import android.view.View;

//校验验证码
class ForgetPwdCodeListener implements View.OnClickListener
{
    final ForgetPwdActivity activity;

    ForgetPwdCodeListener( ForgetPwdActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        activity.checkVerifyCode();
    }
}
