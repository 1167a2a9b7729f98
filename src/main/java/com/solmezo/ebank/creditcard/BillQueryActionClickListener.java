/*
 * Click handler that starts the bill query by calling queryBill on the bill query activity. It
 * keeps no state besides that activity reference.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

/**
 * 查询账单信息点击事件监听器
 */
class BillQueryActionClickListener implements View.OnClickListener {

    final CreditBillQueryActivity activity;

    BillQueryActionClickListener(final CreditBillQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.queryBill();
    }

}
