/*
 * Skip handler for gesture setup. It stores "0" as USER_GESTURE_STATUS_NEW in the activity's
 * prefs, then leaves with the activity's successCode.
 */
package com.solmezo.ebank.ui.screen;

import android.content.SharedPreferences;
import android.view.View;

/**
 * 跳过设置手势 按钮实现
 *
 */
final class SetGestureSkipListener implements View.OnClickListener {

    SetGestureSkipListener(SetGesturePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor editor = this.activity.prefs.edit();
        editor.putString("USER_GESTURE_STATUS_NEW", "0");
        // commit writes synchronously, so the flag is saved before the screen closes.
        editor.commit();
        this.activity.onBackAction(SetGesturePasswordActivity.successCode);
    }

    final SetGesturePasswordActivity activity;
    
}
