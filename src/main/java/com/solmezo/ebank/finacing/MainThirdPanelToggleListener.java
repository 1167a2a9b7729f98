package com.solmezo.ebank.finacing;

import android.view.View;

import cn.com.solmezo.R;

/**
 * Shows or hides the transfer-in/out text on the main screen. The arrow icon and the activity's
 * inoutputExpanded flag follow along.
 */
class MainThirdPanelToggleListener implements View.OnClickListener {
    final FinacingMainActivity activity;

    MainThirdPanelToggleListener(final FinacingMainActivity secactivity) {
        this.activity = secactivity;
    }

    @Override
    public void onClick(final View v) {
        // inoutputExpanded is 0 when the text is hidden and 1 when it is shown. Any other value
        // makes the tap a no-op. GONE takes the text out of the layout.
        if (this.activity.inoutputExpanded == 0) {
            this.activity.inoutputText.setVisibility(View.VISIBLE);
            this.activity.inoutputImage.setImageResource(R.drawable.arrow_up);
            this.activity.inoutputExpanded = 1;
        }
        else if (this.activity.inoutputExpanded == 1) {
            this.activity.inoutputText.setVisibility(View.GONE);
            this.activity.inoutputImage.setImageResource(R.drawable.arrow_down);
            this.activity.inoutputExpanded = 0;
        }
    }
}
