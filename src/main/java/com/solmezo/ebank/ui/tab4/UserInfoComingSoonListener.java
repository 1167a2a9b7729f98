/*
 * Click handler on UserInfoActivity that shows a toast saying the feature is still in development.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class UserInfoComingSoonListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoComingSoonListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.showToast("正在开发中...");
    }
}
