/*
 * Click handler that requests an SMS code again for the activity's mobile value as read at click
 * time.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class ChangeAQKRefreshListener implements View.OnClickListener {
    final ChangeAQKActivity activity;
    ChangeAQKRefreshListener(ChangeAQKActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.requestSmsCode(activity.mobile);
    }
}
