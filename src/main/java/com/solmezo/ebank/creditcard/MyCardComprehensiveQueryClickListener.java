/*
 * Stores the screen's current card in GlobalStore under "cardBean", then opens
 * CreditComprehensiveQueryActivity with the boolean extra "flag" set to false. The card is written
 * before the start call, so it is present when that screen starts.
 */
package com.solmezo.ebank.creditcard;

import android.content.Intent;
import android.view.View;

import com.bravobex.studio.module.GlobalStore;

/**
 * 综合查询点击事件监听器
 */
class MyCardComprehensiveQueryClickListener implements View.OnClickListener {

    final CreditMyCreditCardActivity activity;

    MyCardComprehensiveQueryClickListener(final CreditMyCreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 设置卡信息
        GlobalStore.getInstance().put("cardBean", activity.card);
        // 跳转综合查询界面
        Intent intent = new Intent(activity, CreditComprehensiveQueryActivity.class);
        intent.putExtra("flag", false);
        activity.startActivity(intent);
    }

}
