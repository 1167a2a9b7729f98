/*
 * Forwards a click on its view to TrafficCompleteMessageActivity.requestSmsCode(). Each click
 * makes exactly one call.
 */
package com.solmezo.ebank.police;

import android.view.View;

class CompleteMessageTertiaryClickListener implements View.OnClickListener {

    final TrafficCompleteMessageActivity activity;

    CompleteMessageTertiaryClickListener(TrafficCompleteMessageActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.requestSmsCode();
    }
}
