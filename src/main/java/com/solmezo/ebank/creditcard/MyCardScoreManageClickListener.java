/*
 * Stores the screen's current card in GlobalStore under "cardBean", then opens
 * CreditScoreManageActivity with the boolean extra "flag" set to false. The card is written before
 * the start call, so it is present when that screen starts.
 */
package com.solmezo.ebank.creditcard;

import android.content.Intent;
import android.view.View;

import com.bravobex.studio.module.GlobalStore;

/**
 * 积分管理点击事件监听器
 */
class MyCardScoreManageClickListener implements View.OnClickListener {

    final CreditMyCreditCardActivity activity;

    MyCardScoreManageClickListener(final CreditMyCreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 设置当前信用卡
        GlobalStore.getInstance().put("cardBean", activity.card);
        // 跳转积分管理界面
        Intent intent = new Intent(activity, CreditScoreManageActivity.class);
        intent.putExtra("flag", false);
        activity.startActivity(intent);
    }

}
