/*
 * Forwards a click to TrafficPunishTwoActivity.showTeamDialog(), holding no state beyond the
 * activity it was built with.
 */
package com.solmezo.ebank.police;

import android.view.View;

class PunishTwoPrimaryClickListener implements View.OnClickListener {

    final TrafficPunishTwoActivity activity;

    PunishTwoPrimaryClickListener(TrafficPunishTwoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.showTeamDialog();
    }
}
