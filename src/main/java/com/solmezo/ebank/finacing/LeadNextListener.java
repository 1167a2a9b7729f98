/*
 * Opens the apply page from the lead screen unless FinacingHelper's shared 500 ms guard reports a
 * repeat tap on any guarded listener.
 */
package com.solmezo.ebank.finacing;

import android.view.View;

class LeadNextListener implements View.OnClickListener
{
    final FinacingLeadActivity activity;
    
    LeadNextListener(final FinacingLeadActivity secactivity) {
        this.activity = secactivity;
    }
    
    @Override
    public void onClick(final View v) {
        if (!FinacingHelper.isRapidRepeat()) {
            this.activity.openApplyPage();
        }
    }
}
