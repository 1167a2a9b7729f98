/*
 * Dialog button handler that saves USER_GESTURE_STATUS_NEW as "0" and GESTURE_IS_SHOW_LINE as "1",
 * then sends the user to the login page.
 */
package com.solmezo.ebank.ui.screen;

import android.content.SharedPreferences;
import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

final class UserGestureLoginShowLineListener implements DialogClickListener {

    UserGestureLoginShowLineListener(UserGestureLoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putString("USER_GESTURE_STATUS_NEW", "0");
        editor.putString("GESTURE_IS_SHOW_LINE", "1");
        // commit runs before gotoLoginPage, so both values are written before navigation.
        editor.commit();
        this.activity.gotoLoginPage();
    }
    
    final UserGestureLoginActivity activity;
}
