/*
 * Leaves the city picker for a fresh FinacingApplyActivity with no city extra, finishing the
 * picker first. The shared 500 ms guard drops rapid repeats.
 */
package com.solmezo.ebank.finacing;

import android.content.Intent;
import android.view.View;

class SelectCityNextListener implements View.OnClickListener {
    final FinacingSelectCityActivity activity;

    SelectCityNextListener(final FinacingSelectCityActivity secactivity) {
        this.activity = secactivity;
    }

    @Override
    public void onClick(final View v) {
        if (!FinacingHelper.isRapidRepeat()) {
            final Intent intent = new Intent(this.activity, FinacingApplyActivity.class);
            this.activity.finish();
            this.activity.startActivity(intent);
        }
    }
}
