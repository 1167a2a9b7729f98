/*
 * Dialog button handler for the risk test screen with an empty onClick, so pressing it runs no
 * activity code.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class RiskTestNoOpListener implements DialogClickListener {
    final CRiskTestActivity activity;

    RiskTestNoOpListener(CRiskTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
