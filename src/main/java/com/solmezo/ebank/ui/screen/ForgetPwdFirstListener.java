/*
 * Forwards each click to ForgetPwdActivity.onNextClick, ignoring the view argument.
 */
package com.solmezo.ebank.ui.screen;

import android.view.View;

//点击下一步
class ForgetPwdFirstListener implements View.OnClickListener
{
    final ForgetPwdActivity activity;

    ForgetPwdFirstListener( ForgetPwdActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        activity.onNextClick();
    }
}
