/*
 * Click handler that asks the home activity to load cards with the fixed code "CRDT0003". Unlike
 * the service handler, it does not check hasCards first.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

/**
 * 首页加载信用卡列表请求监听器
 */
class CreditHomeInquiryClickListener implements View.OnClickListener {

    final CreditHomeActivity activity;

    CreditHomeInquiryClickListener(final CreditHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadCardsFor("CRDT0003");
    }
}
