/*
 * Touch listener with no action that returns false, leaving every touch event for the view's
 * normal handling.
 */
package com.solmezo.ebank.ui.screen;

import android.view.MotionEvent;
import android.view.View;

class ForgetPwdTouchListenerSecond implements View.OnTouchListener
{

    final ForgetPwdActivity activity;

    ForgetPwdTouchListenerSecond( ForgetPwdActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch( View arg0, MotionEvent arg1 )
    {
        return false;
    }
}
