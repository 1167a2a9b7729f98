/*
 * Dialog button handler that opens AssessmentRuleActivity from the purchase screen via the
 * activity's startActivity(Class) helper, with no extras and no result.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class BuyFinanceProductRuleListener implements DialogClickListener {
    final CBuyFinanceProductActivity activity;

    BuyFinanceProductRuleListener(CBuyFinanceProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(AssessmentRuleActivity.class);
    }
}
