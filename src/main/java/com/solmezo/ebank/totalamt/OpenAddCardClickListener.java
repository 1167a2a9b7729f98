/*
 * A tap asks the main view activity to start TotalAmtAddCardActivity through its
 * startActivity(Class) helper.
 */
package com.solmezo.ebank.totalamt;

import android.view.View;

//打开添加卡的按钮
class OpenAddCardClickListener implements View.OnClickListener {

    final TotalAmtMainViewActivity activity;

    OpenAddCardClickListener(TotalAmtMainViewActivity mainViewActivity) {
        this.activity = mainViewActivity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(TotalAmtAddCardActivity.class);
    }
}
