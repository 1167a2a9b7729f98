/*
 * Does for the confirm-password field what CompleteMessageInputTouchListener does for the password
 * field: on touch it builds a secure KeyboardHelper, shows it and stores it in
 * activity.keyboardHelper.
 */
package com.solmezo.ebank.police;

import android.view.MotionEvent;
import android.view.View;

import com.bravobex.studio.module.KeyboardHelper;

class CompleteMessageSecondInputTouchListener implements View.OnTouchListener {

    final TrafficCompleteMessageActivity activity;

    CompleteMessageSecondInputTouchListener(TrafficCompleteMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The input type is saved here, set to 0 while the helper is set up and shown, and
        // restored afterwards so the field keeps its own type.
        int inputType = activity.confirmPasswordInput.getInputType();
        activity.confirmPasswordInput.setInputType(0);
        // This replaces any helper left by the other field, so keyboardHelper holds the helper of the field
        // touched last.
        activity.keyboardHelper = new KeyboardHelper(activity, activity, activity.confirmPasswordInput);
        activity.keyboardHelper.setSecure(true);
        activity.keyboardHelper.show();
        activity.confirmPasswordInput.setInputType(inputType);
        // The caret is placed after the last character, and returning false leaves the touch to
        // the field's normal handling.
        activity.confirmPasswordInput.setSelection(activity.confirmPasswordInput.getText().toString()
                .length());
        return false;
    }
}
