/*
 * Opens the card list for a result with request code 301. CardListItemClickListener passes the
 * same value to onBackAction after it stores the chosen card under "cardInfo".
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

/**
 * 选择信用卡点击事件监听器
 */
class BillQueryCardListClickListener implements View.OnClickListener {

    final CreditBillQueryActivity activity;

    BillQueryCardListClickListener(final CreditBillQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivityForResult(CreditCardLlistActivity.class, 301);
    }
}
