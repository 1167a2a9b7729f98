/*
 * Click handler whose one action is to call showDatePicker on the bill query activity. The
 * listener keeps no state of its own.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

/**
 * 选择账单月份点击事件监听器
 */
class BillQueryRefreshClickListener implements View.OnClickListener {

    final CreditBillQueryActivity activity;

    BillQueryRefreshClickListener(final CreditBillQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showDatePicker();
    }
}
