/*
 * Opens CreditScoreManageActivity only when the home activity reports hasCards. Otherwise it shows
 * the same add-a-card message dialog that the query handler uses.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

/**
 * 首页积分管理请求监听器
 */
class CreditHomeScoreManageClickListener implements View.OnClickListener {

    final CreditHomeActivity activity;

    CreditHomeScoreManageClickListener(final CreditHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.hasCards()) {
            activity.startActivity(CreditScoreManageActivity.class);
        } else {
            activity.showMessageDialog("您还没有任何蓝鲸金融信用卡，赶紧去添加吧");
        }
    }
}
