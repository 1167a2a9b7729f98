/*
 * Forwards each click to ForgetPwdActivity.requestVerifyCode; the view argument is ignored.
 */
package com.solmezo.ebank.ui.screen;

import android.view.View;

//发送验证码
class ForgetPwdDateListener implements View.OnClickListener
{
    final ForgetPwdActivity activity;

    ForgetPwdDateListener( ForgetPwdActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        activity.requestVerifyCode();
    }
}
