/*
 * Forwards a click to TrafficPunishTwoActivity.onNextClick(), holding no state beyond the activity
 * it was built with.
 */
package com.solmezo.ebank.police;

import android.view.View;

class PunishTwoSecondaryClickListener implements View.OnClickListener {

    final TrafficPunishTwoActivity activity;

    PunishTwoSecondaryClickListener(TrafficPunishTwoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onNextClick();
    }
}
