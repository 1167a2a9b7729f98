/*
 * Stores the screen's current card in GlobalStore under "cardBean", then opens
 * CreditBillQueryActivity with the boolean extra "flag" set to false. The store write comes first,
 * so the card is in place before the new screen starts.
 */
package com.solmezo.ebank.creditcard;

import android.content.Intent;
import android.view.View;

import com.bravobex.studio.module.GlobalStore;

/**
 * 账单查询点击事件监听器
 */
class MyCardBillQueryClickListener implements View.OnClickListener {

    final CreditMyCreditCardActivity activity;

    MyCardBillQueryClickListener(final CreditMyCreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 设置当前信用卡
        GlobalStore.getInstance().put("cardBean", activity.card);
        // 跳转账单查询界面
        Intent intent = new Intent(activity, CreditBillQueryActivity.class);
        intent.putExtra("flag", false);
        activity.startActivity(intent);
    }

}
