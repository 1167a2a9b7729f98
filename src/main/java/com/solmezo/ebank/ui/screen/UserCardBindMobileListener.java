/*
 * Click handler that calls UserCardBindMobileActivity.emptyAction on every tap, ignoring the
 * clicked view; what happens next is up to the activity.
 */
package com.solmezo.ebank.ui.screen;

import android.view.View;

final class UserCardBindMobileListener implements View.OnClickListener {

    UserCardBindMobileListener(UserCardBindMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.emptyAction();
    }

    final UserCardBindMobileActivity activity;
   
}
