/*
 * Touch handler that hides the e-bank activity's keyboard helper when set. Returning false lets
 * the touched view handle the event as usual.
 */
package com.solmezo.ebank.register;

import android.view.MotionEvent;
import android.view.View;

class UserRegisterEBankTouchListener5 implements View.OnTouchListener
{
    final UserRegisterEBankActivity activity;

    UserRegisterEBankTouchListener5(UserRegisterEBankActivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        if ( activity.helper != null )
            activity.helper.hide();

        return false;
    }
}
