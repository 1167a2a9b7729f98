/*
 * Forwards each click to DeviceBindActivity.sendBindVerifyCode and holds no state other than the
 * activity it was built with.
 */
package com.solmezo.ebank.ui.screen;

import android.view.View;

/**
 * 发送绑定验证码
 * 
 */
class DeviceBindFirstListener implements View.OnClickListener
{
    final DeviceBindActivity activity;

    DeviceBindFirstListener( DeviceBindActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        activity.sendBindVerifyCode();
    }
}
