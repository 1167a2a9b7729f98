/*
 * Touch handler that hides the e-bank activity's keyboard helper if set. Returning false leaves
 * the event to the view for its normal processing.
 */
package com.solmezo.ebank.register;

import android.view.MotionEvent;
import android.view.View;

class UserRegisterEBankTouchListener2 implements View.OnTouchListener
{
    final UserRegisterEBankActivity activity;

    UserRegisterEBankTouchListener2(UserRegisterEBankActivity pActivity)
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
