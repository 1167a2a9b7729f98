/*
 * Chooses a screen from the activity's gestureStatus. "1" opens CloseGesturePasswordActivity with
 * request code 200, and any other value opens SetGesturePasswordActivity with 100, so the two
 * results can be told apart when they return.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.solmezo.ebank.ui.screen.CloseGesturePasswordActivity;
import com.solmezo.ebank.ui.screen.SetGesturePasswordActivity;

class SGestureSwitchListener implements View.OnClickListener {

    final SGestureSettingActivity activity;

    SGestureSwitchListener(SGestureSettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.gestureStatus.equals("1")){
            activity.startActivityForResult(CloseGesturePasswordActivity.class, 200);
        }else {
            activity.startActivityForResult(SetGesturePasswordActivity.class, 100);
        }
    }
}
