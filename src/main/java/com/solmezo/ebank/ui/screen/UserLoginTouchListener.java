/*
 * Touch handler on the login screen that hides the keyboard helper and empties loginNameEdit if
 * its text contains an asterisk; for example, "ab*c" is cleared.
 */
package com.solmezo.ebank.ui.screen;

import android.view.MotionEvent;
import android.view.View;

final class UserLoginTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.keyboardHelper != null)
            activity.keyboardHelper.hide();
        if (activity.loginNameEdit.getText().toString().indexOf("*") != -1)
            activity.loginNameEdit.setText("");
        // Returning false lets the touch continue to the view's normal handling.
        return false;
    }
    
    UserLoginTouchListener(UserLoginActivity activity) {
        this.activity = activity;
    }
    
    final UserLoginActivity activity;

}
