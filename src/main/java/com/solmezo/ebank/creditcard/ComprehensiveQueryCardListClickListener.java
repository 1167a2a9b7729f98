/*
 * Opens CreditCardLlistActivity for a result with request code 301. This matches the code
 * CardListItemClickListener hands to onBackAction after a card is chosen.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

/**
 * 综合查询选择信用卡点击事件监听器
 */
class ComprehensiveQueryCardListClickListener implements View.OnClickListener {

    final CreditComprehensiveQueryActivity activity;

    ComprehensiveQueryCardListClickListener(final CreditComprehensiveQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivityForResult(CreditCardLlistActivity.class, 301);
    }

}
