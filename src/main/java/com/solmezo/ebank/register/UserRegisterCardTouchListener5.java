/*
 * Touch handler that hides the keyboard helper of UserRegisterCardActivity when set. It returns
 * false, so the touch is not consumed and the view handles it as usual.
 */
package com.solmezo.ebank.register;

import android.view.MotionEvent;
import android.view.View;

class UserRegisterCardTouchListener5 implements View.OnTouchListener
{
    final UserRegisterCardActivity activity;

    UserRegisterCardTouchListener5(UserRegisterCardActivity pActivity)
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
