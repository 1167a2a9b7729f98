/*
 * Click handler on the punish-decision screen. It only calls submitDecisionCode on the activity.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

class PunishDecisionClickListener implements View.OnClickListener {

    final ProvinceTrafficPunishDecisionActivity activity;

    PunishDecisionClickListener(ProvinceTrafficPunishDecisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitDecisionCode();
    }
}
