/*
 * Finishes the lead screen on any tap. Unlike the next-step listener, it skips the shared
 * repeat-click guard.
 */
package com.solmezo.ebank.finacing;

import android.view.View;

class LeadCloseListener implements View.OnClickListener
{
    final FinacingLeadActivity activity;
    
    LeadCloseListener(final FinacingLeadActivity secactivity) {
        this.activity = secactivity;
    }
    
    @Override
    public void onClick(final View v) {
        this.activity.finish();
    }
}
