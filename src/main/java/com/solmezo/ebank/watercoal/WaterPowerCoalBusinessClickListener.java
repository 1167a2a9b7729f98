/*
 * Every click calls the activity's openPaymentPage, with no checks of its own.
 */
package com.solmezo.ebank.watercoal;

import android.view.View;

class WaterPowerCoalBusinessClickListener implements View.OnClickListener {
    final WaterPowerCoalBusinessActivity activity;

    WaterPowerCoalBusinessClickListener(
            WaterPowerCoalBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openPaymentPage();
    }
}
