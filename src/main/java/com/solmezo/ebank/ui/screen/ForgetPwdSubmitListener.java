/*
 * Forwards each click to ForgetPwdActivity.submitNewPassword, ignoring which view was clicked.
 */
package com.solmezo.ebank.ui.screen;

import android.view.View;

//提交修改密码
class ForgetPwdSubmitListener implements View.OnClickListener
{

    final ForgetPwdActivity activity;

    ForgetPwdSubmitListener( ForgetPwdActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        activity.submitNewPassword();
    }
}
