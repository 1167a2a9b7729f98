/*
 * Click handler that asks the forgot-password activity to show its call dialog for the number held
 * in ApiConfig.servicePhone.
 */
package com.solmezo.ebank.ui.screen;

import android.view.View;

import com.solmezo.ebank.network.ApiConfig;

//拨打客服电话
class ForgetPwdAccountListener implements View.OnClickListener
{
    final ForgetPwdActivity activity;

    ForgetPwdAccountListener( ForgetPwdActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        activity.showCallDialog(ApiConfig.servicePhone);
    }

}
