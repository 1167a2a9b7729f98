/*
 * Forwards a click on its view to TrafficCarManageTwoActivity.submit(), holding no state besides
 * the activity it was built with.
 */
package com.solmezo.ebank.police;

import android.view.View;

class CarManageTwoPrimaryClickListener implements View.OnClickListener {

    final TrafficCarManageTwoActivity activity;

    CarManageTwoPrimaryClickListener(TrafficCarManageTwoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.submit();
    }
}
