/*
 * Moves from the state screen to FinacingApplyActivity and finishes the state screen after the
 * start call, keeping it off the back stack. Taps are debounced by the shared guard.
 */
package com.solmezo.ebank.finacing;

import android.content.Intent;
import android.view.View;

class StateApplyListener implements View.OnClickListener {
    final FinacingStateActivity activity;

    StateApplyListener(final FinacingStateActivity secactivity) {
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
