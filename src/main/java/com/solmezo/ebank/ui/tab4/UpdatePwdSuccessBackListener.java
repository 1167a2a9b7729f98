/*
 * Click handler on the UpdatePwdSuccessActivity screen that calls the activity's onBackAction with
 * the value 200.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class UpdatePwdSuccessBackListener implements View.OnClickListener {
    final UpdatePwdSuccessActivity activity;

    UpdatePwdSuccessBackListener(UpdatePwdSuccessActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onBackAction(200);
    }
}
