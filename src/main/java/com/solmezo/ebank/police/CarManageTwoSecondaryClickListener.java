/*
 * Forwards a click to TrafficCarManageTwoActivity.showCarTypeDialog(), holding no state besides
 * the activity it was built with.
 */
package com.solmezo.ebank.police;

import android.view.View;

class CarManageTwoSecondaryClickListener implements View.OnClickListener {

    final TrafficCarManageTwoActivity activity;

    CarManageTwoSecondaryClickListener(TrafficCarManageTwoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.showCarTypeDialog();
    }
}
