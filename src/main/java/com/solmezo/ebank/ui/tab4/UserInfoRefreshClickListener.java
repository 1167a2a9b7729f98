/*
 * Dialog button handler that starts activation by calling submitActivation on UserInfoActivity,
 * despite the refresh in its name.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class UserInfoRefreshClickListener implements DialogClickListener {
    final UserInfoActivity activity;

    UserInfoRefreshClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.submitActivation();
    }
}
