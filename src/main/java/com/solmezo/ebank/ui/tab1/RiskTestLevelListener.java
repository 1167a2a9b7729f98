/*
 * Dialog button handler that submits the risk level fixed at construction; each instance carries
 * one level, so the level submitted depends on which instance the button holds.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class RiskTestLevelListener implements DialogClickListener {
    final CRiskTestActivity activity;

    private final int level;

    RiskTestLevelListener(CRiskTestActivity activity, int level) {
        this.activity = activity;
        this.level = level;
    }

    @Override
    public void onClick(View view) {
        System.out.println("level2====================" + this.level);
        this.activity.submitLevel(this.level);
    }
}
