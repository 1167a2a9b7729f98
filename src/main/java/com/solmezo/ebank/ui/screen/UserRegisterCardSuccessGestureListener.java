/*
 * Click handler that launches UserGestureResetActivity for result with request code 100, then at
 * once calls onBackAction(200) on the success activity.
 */
package com.solmezo.ebank.ui.screen;

import android.view.View;

final class UserRegisterCardSuccessGestureListener implements View.OnClickListener {

    UserRegisterCardSuccessGestureListener(UserRegisterCardSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivityForResult(UserGestureResetActivity.class, 100);
        this.activity.onBackAction(200);
    }
    
    final UserRegisterCardSuccessActivity activity;
}
