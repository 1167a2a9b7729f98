/*
 * Opens CreditQueryHomeActicity only when the home activity reports hasCards. Otherwise it shows a
 * message dialog asking the user to add a card first.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

/**
 * 首页信息查询请求监听器
 */
class CreditHomeQueryClickListener implements View.OnClickListener {

    final CreditHomeActivity activity;

    CreditHomeQueryClickListener(final CreditHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.hasCards()) {
            activity.startActivity(CreditQueryHomeActicity.class);
        } else {
            activity.showMessageDialog("您还没有任何蓝鲸金融信用卡，赶紧去添加吧");
        }
    }
}
