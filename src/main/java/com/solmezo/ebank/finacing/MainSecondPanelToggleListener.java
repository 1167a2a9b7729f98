package com.solmezo.ebank.finacing;

import android.view.View;

import cn.com.solmezo.R;

/**
 * Shows or hides the tip text on the main screen. The arrow icon and the activity's tipExpanded
 * flag move together with it.
 */
class MainSecondPanelToggleListener implements View.OnClickListener {
    final FinacingMainActivity activity;

    MainSecondPanelToggleListener(final FinacingMainActivity secactivity) {
        this.activity = secactivity;
    }

    @Override
    public void onClick(final View v) {
        // tipExpanded is 0 when the text is hidden and 1 when it is shown. Any other value leaves
        // the view untouched. GONE also drops its layout space.
        if (this.activity.tipExpanded == 0) {
            this.activity.tipText.setVisibility(View.VISIBLE);
            this.activity.tipImage.setImageResource(R.drawable.arrow_up);
            this.activity.tipExpanded = 1;
        }
        else if (this.activity.tipExpanded == 1) {
            this.activity.tipText.setVisibility(View.GONE);
            this.activity.tipImage.setImageResource(R.drawable.arrow_down);
            this.activity.tipExpanded = 0;
        }
    }
}
