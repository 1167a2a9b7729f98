/*
 * Click handler for the gesture login screen that sends every tap to the activity's gotoLoginPage.
 */
package com.solmezo.ebank.ui.screen;

import android.view.View;

final class UserGestureLoginBackListener implements View.OnClickListener {

    UserGestureLoginBackListener(UserGestureLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.gotoLoginPage();
    }

    final UserGestureLoginActivity activity;
}
