/*
 * Replaces the state screen with FinacingActivationActivity. It starts the new screen and then
 * finishes itself, so Back does not return here. Rapid repeats are dropped by the shared guard.
 */
package com.solmezo.ebank.finacing;

import android.content.Intent;
import android.view.View;

class StateActivationListener implements View.OnClickListener {
    final FinacingStateActivity activity;

    StateActivationListener(final FinacingStateActivity secactivity) {
        this.activity = secactivity;
    }

    @Override
    public void onClick(final View v) {
        if (!FinacingHelper.isRapidRepeat()) {
            final Intent intent = new Intent(this.activity, FinacingActivationActivity.class);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }
}
