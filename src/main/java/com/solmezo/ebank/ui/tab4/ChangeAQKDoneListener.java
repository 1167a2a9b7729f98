/*
 * Done button handler that calls the activity's submitVerify on each click.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class ChangeAQKDoneListener implements View.OnClickListener {
    final ChangeAQKActivity activity;
    ChangeAQKDoneListener(ChangeAQKActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.submitVerify();
    }
}
