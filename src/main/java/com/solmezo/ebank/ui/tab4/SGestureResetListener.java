/*
 * Launches UserGestureResetActivity from SGestureSettingActivity, with the outcome returned under
 * request code 100.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.solmezo.ebank.ui.screen.UserGestureResetActivity;

class SGestureResetListener implements View.OnClickListener {

    final SGestureSettingActivity activity;

    SGestureResetListener(SGestureSettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(UserGestureResetActivity.class, 100);
    }
}
