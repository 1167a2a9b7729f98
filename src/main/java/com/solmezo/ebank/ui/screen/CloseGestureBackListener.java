/*
 * Dialog click handler that turns the local gesture password off by writing "0" to
 * USER_GESTURE_STATUS_NEW, then leaves the screen.
 */
package com.solmezo.ebank.ui.screen;

import android.content.SharedPreferences;
import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

//取消本地手势密码
class CloseGestureBackListener implements DialogClickListener
{

    final CloseGesturePasswordActivity activity;

    CloseGestureBackListener( CloseGesturePasswordActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putString("USER_GESTURE_STATUS_NEW", "0");
        // commit writes synchronously, so the flag is stored before onBackAction runs.
        editor.commit();
        activity.onBackAction();
    }
}
