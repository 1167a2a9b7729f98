/*
 * Shows or hides the benefit panel on the main screen. The arrow icon and the activity's
 * benefitExpanded flag change together with it.
 */
package com.solmezo.ebank.finacing;

import android.view.View;

import cn.com.solmezo.R;

class MainFourthPanelToggleListener implements View.OnClickListener {
    final FinacingMainActivity activity;

    MainFourthPanelToggleListener(final FinacingMainActivity secactivity) {
        this.activity = secactivity;
    }

    @Override
    public void onClick(final View v) {
        // benefitExpanded is 0 when the panel is hidden and 1 when it is shown. Any other value
        // makes the tap do nothing. GONE removes the panel from the layout.
        if (this.activity.benefitExpanded == 0) {
            this.activity.benefitPanel.setVisibility(View.VISIBLE);
            this.activity.benefitImage.setImageResource(R.drawable.arrow_up);
            this.activity.benefitExpanded = 1;
        }
        else if (this.activity.benefitExpanded == 1) {
            this.activity.benefitPanel.setVisibility(View.GONE);
            this.activity.benefitImage.setImageResource(R.drawable.arrow_down);
            this.activity.benefitExpanded = 0;
        }
    }
}
