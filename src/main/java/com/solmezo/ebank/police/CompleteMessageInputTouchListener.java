/*
 * On touch, builds a secure KeyboardHelper for the password field, shows it and stores it in
 * activity.keyboardHelper, where the other listeners on this screen read it.
 */
package com.solmezo.ebank.police;

import android.view.MotionEvent;
import android.view.View;

import com.bravobex.studio.module.KeyboardHelper;

class CompleteMessageInputTouchListener implements View.OnTouchListener {

    final TrafficCompleteMessageActivity activity;

    CompleteMessageInputTouchListener(TrafficCompleteMessageActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // The field's input type is saved, set to 0 while the helper is set up and shown, then put
        // back.
        int inputType = activity.passwordInput.getInputType();
        activity.passwordInput.setInputType(0);
        activity.keyboardHelper = new KeyboardHelper(activity, activity, activity.passwordInput);
        activity.keyboardHelper.setSecure(true);
        activity.keyboardHelper.show();
        activity.passwordInput.setInputType(inputType);
        // The caret moves to the end of the text. Returning false lets the field still handle the
        // touch.
        activity.passwordInput.setSelection(activity.passwordInput.getText().toString().length());
        return false;
    }
}
