/*
 * Click handler for a UserInfoActivity whose onClick is empty, so taps do nothing.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class UserInfoNoopClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoNoopClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
    }
}
