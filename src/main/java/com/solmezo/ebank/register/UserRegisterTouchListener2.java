/*
 * Touch handler that hides the progressDialog of UserRegisterActivity if set. Returning false
 * leaves the touch for the view to process normally.
 */
package com.solmezo.ebank.register;

import android.view.MotionEvent;
import android.view.View;

class UserRegisterTouchListener2 implements View.OnTouchListener
{
    final UserRegisterActivity activity;

    UserRegisterTouchListener2(UserRegisterActivity pActivity)
    {
        activity = pActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        if ( activity.progressDialog != null )
            activity.progressDialog.hide();

        return false;
    }
}
