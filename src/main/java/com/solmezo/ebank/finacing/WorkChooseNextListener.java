/*
 * Moves from the work chooser to FinacingApplyActivity without a work extra, starting it before
 * finishing the chooser. Taps are guarded by the shared 500 ms debounce.
 */
package com.solmezo.ebank.finacing;

import android.content.Intent;
import android.view.View;

class WorkChooseNextListener implements View.OnClickListener {
    final FinacingWorkChooseActivity activity;

    WorkChooseNextListener(final FinacingWorkChooseActivity secactivity) {
        this.activity = secactivity;
    }

    @Override
    public void onClick(final View v) {
        if (!FinacingHelper.isRapidRepeat()) {
            final Intent intent = new Intent(this.activity, FinacingApplyActivity.class);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }
}
