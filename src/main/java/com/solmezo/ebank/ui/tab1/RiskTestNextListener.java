/*
 * Click handler that has the risk test activity load its questions through loadQuestions() on each
 * click.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class RiskTestNextListener implements View.OnClickListener {
    final CRiskTestActivity activity;

    RiskTestNextListener(CRiskTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.loadQuestions();
    }
}
