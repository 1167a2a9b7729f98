/*
 * Calls loadCardsFor with "CRDT0002" only when hasCards is true. Otherwise it shows the same
 * add-a-card message as the query and score handlers.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

/**
 * 首页信用卡服务请求监听器
 */
class CreditHomeServiceClickListener implements View.OnClickListener {

    final CreditHomeActivity activity;

    CreditHomeServiceClickListener(final CreditHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.hasCards()) {
            activity.loadCardsFor("CRDT0002");
        } else {
            activity.showMessageDialog("您还没有任何蓝鲸金融信用卡，赶紧去添加吧");
        }
    }
}
