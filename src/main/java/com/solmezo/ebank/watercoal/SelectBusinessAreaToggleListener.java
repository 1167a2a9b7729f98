/*
 * Shows or hides the letter index view on each click. The activity's initialized flag records the
 * state, with true meaning visible. When showing the index, the keyboard is hidden first.
 */
package com.solmezo.ebank.watercoal;

import android.view.View;

class SelectBusinessAreaToggleListener implements View.OnClickListener {
    final SelectBusinessAreaActivity activity;

    SelectBusinessAreaToggleListener(
            SelectBusinessAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.initialized) {
            this.activity.initialized = false;
            this.activity.letterView.setVisibility(View.GONE);
        } else {
            this.activity.initialized = true;
            this.activity.hideKeyboard();
            this.activity.letterView.setVisibility(View.VISIBLE);
        }
    }
}
