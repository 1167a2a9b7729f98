/*
 * Forwards a click on its view to TrafficCompleteMessageActivity.onVerifyClicked(), holding no
 * state besides that activity.
 */
package com.solmezo.ebank.police;

import android.view.View;

class CompleteMessageQuaternaryClickListener implements View.OnClickListener {

    final TrafficCompleteMessageActivity activity;

    CompleteMessageQuaternaryClickListener(TrafficCompleteMessageActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onVerifyClicked();
    }
}
