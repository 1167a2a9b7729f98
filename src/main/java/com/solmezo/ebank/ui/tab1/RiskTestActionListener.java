/*
 * Click handler that advances the risk test by calling the activity's onNextClick() on each click.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class RiskTestActionListener implements View.OnClickListener {
    final CRiskTestActivity activity;

    RiskTestActionListener(CRiskTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onNextClick();
    }
}
