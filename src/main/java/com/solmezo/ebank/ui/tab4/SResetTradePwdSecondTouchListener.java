/*
 * Works like the pwdInput touch handler but for confirmPwdInput. It hides mobileInput's input
 * panel and shows a custom keyboard bound to the confirmation field.
 */
package com.solmezo.ebank.ui.tab4;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

import com.bravobex.studio.module.KeyboardHelper;

class SResetTradePwdSecondTouchListener implements View.OnTouchListener {

    final SResetTradePwdActivity activity;

    SResetTradePwdSecondTouchListener(SResetTradePwdActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideInputPanel(activity.mobileInput);
        // keep the system keyboard hidden while the custom keyboard opens
        int inputType = activity.confirmPwdInput.getInputType();
        // The saved input type is restored after show, so the field does not stay at TYPE_NULL.
        activity.confirmPwdInput.setInputType(InputType.TYPE_NULL);
        // A new KeyboardHelper replaces activity.callback on every touch event this listener
        // receives.
        activity.callback = new KeyboardHelper( activity,  activity, activity.confirmPwdInput);
        activity.callback.setEnabled(true);
        activity.callback.show();
        activity.confirmPwdInput.setInputType(inputType);
        // Puts the cursor at the end of the text, for example at 6 once six characters are
        // entered.
        activity.confirmPwdInput.setSelection(activity.confirmPwdInput.getText().toString().length());
        // Returning false lets the field's own touch handling run as well.
        return false;
    }
}
