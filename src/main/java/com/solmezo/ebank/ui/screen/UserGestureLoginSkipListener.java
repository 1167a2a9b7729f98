/*
 * Dialog skip handler for gesture login. It writes "0" to USER_GESTURE_STATUS_NEW in the
 * activity's prefs and leaves through onBackAction.
 */
package com.solmezo.ebank.ui.screen;

import android.content.SharedPreferences;
import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

/**
 * 跳过设置手势 按钮实现
 *
 */
final class UserGestureLoginSkipListener implements DialogClickListener {

    public void onClick(View v) {
        SharedPreferences.Editor editor = this.activity.prefs.edit();
        editor.putString("USER_GESTURE_STATUS_NEW", "0");
        // The synchronous commit stores the flag before the activity goes back.
        editor.commit();
        this.activity.onBackAction();
    }
    
    UserGestureLoginSkipListener(UserGestureLoginActivity activity) {
        this.activity = activity;
    }
    
    final UserGestureLoginActivity activity;
}
