/*
 * Shows or hides the introduction panel on the main screen and keeps the arrow icon and the
 * activity's introductExpanded flag in step with it.
 */
package com.solmezo.ebank.finacing;

import android.view.View;

import cn.com.solmezo.R;

class MainFirstPanelToggleListener implements View.OnClickListener {
    final FinacingMainActivity activity;

    MainFirstPanelToggleListener(final FinacingMainActivity secactivity) {
        this.activity = secactivity;
    }

    @Override
    public void onClick(final View v) {
        // The flag is 0 when the panel is hidden and 1 when it is shown. Any other value leaves
        // everything unchanged. GONE also frees the panel's layout space.
        if (this.activity.introductExpanded == 0) {
            this.activity.introductPanel.setVisibility(View.VISIBLE);
            this.activity.introductImage.setImageResource(R.drawable.arrow_up);
            this.activity.introductExpanded = 1;
        }
        else if (this.activity.introductExpanded == 1) {
            this.activity.introductPanel.setVisibility(View.GONE);
            this.activity.introductImage.setImageResource(R.drawable.arrow_down);
            this.activity.introductExpanded = 0;
        }
    }
}
