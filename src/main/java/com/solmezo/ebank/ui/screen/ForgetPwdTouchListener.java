/*
 * Touch listener that does nothing and returns false, so the event is not consumed and the view
 * handles it as usual.
 */
package com.solmezo.ebank.ui.screen;

import android.view.MotionEvent;
import android.view.View;

class ForgetPwdTouchListener implements View.OnTouchListener
{
    final ForgetPwdActivity activity;

    ForgetPwdTouchListener( ForgetPwdActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch( View arg0, MotionEvent arg1 )
    {
        return false;
    }
}
