/*
 * Click handler that calls sendQuery on the bill query activity with the fixed code "CRDT0002".
 * CreditHomeServiceClickListener passes the same code to loadCardsFor.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

/**
 * 加载信用卡列表点击事件监听器
 */
class BillQueryServiceClickListener implements View.OnClickListener {

    final CreditBillQueryActivity activity;

    BillQueryServiceClickListener(final CreditBillQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.sendQuery("CRDT0002");
    }
}
