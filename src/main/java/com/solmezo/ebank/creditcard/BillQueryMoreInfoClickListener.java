/*
 * Puts the activity's current billBean into GlobalStore under "billBean" and then opens
 * CreditBillMoreInfoActivity. The key string is the only link between the two screens, and the
 * store is written before the start call.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

import com.bravobex.studio.module.GlobalStore;

/**
 * 查看更多账单信息点击事件监听器
 */
class BillQueryMoreInfoClickListener implements View.OnClickListener {

    final CreditBillQueryActivity activity;

    BillQueryMoreInfoClickListener(final CreditBillQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GlobalStore.getInstance().put("billBean", activity.billBean);
        activity.startActivity(CreditBillMoreInfoActivity.class);
    }

}
