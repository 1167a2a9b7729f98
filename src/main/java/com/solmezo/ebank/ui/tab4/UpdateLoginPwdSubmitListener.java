/*
 * Click handler that passes the tap straight to UpdatLoginPwdActivity.submitPassword, which holds
 * the submit logic.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class UpdateLoginPwdSubmitListener implements View.OnClickListener {
    final UpdatLoginPwdActivity activity;

    UpdateLoginPwdSubmitListener(UpdatLoginPwdActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.submitPassword();
    }
}
