/*
 * Touch handler for the PIN field that hides VerifyInformationActivity's keyboard helper when one
 * is set. It returns false so the field still processes the touch.
 */
package com.solmezo.ebank.register;

import android.view.MotionEvent;
import android.view.View;

class VerifyInformationTouchListener implements View.OnTouchListener
{
    final VerifyInformationActivity activity;

    VerifyInformationTouchListener(VerifyInformationActivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        if ( activity.keyboard != null )
            activity.keyboard.hide();

        return false;
    }
}
