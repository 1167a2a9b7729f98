/*
 * Forwards a click on its view to TrafficCompleteMessageActivity.onPasswordNext(), holding no
 * state besides that activity.
 */
package com.solmezo.ebank.police;

import android.view.View;

class CompleteMessageSecondaryClickListener implements View.OnClickListener {

    final TrafficCompleteMessageActivity activity;

    CompleteMessageSecondaryClickListener(TrafficCompleteMessageActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onPasswordNext();
    }
}
