/*
 * Click handler that opens CRiskTestActivity for result code 100, so the test's reply comes back
 * to the finance info activity's onActivityResult.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class UserFinanceInfoRiskTestListener implements View.OnClickListener {
    final CUserFinanceInfoActivity activity;

    UserFinanceInfoRiskTestListener(CUserFinanceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivityForResult(CRiskTestActivity.class, 100);
    }
}
