/*
 * Click handler whose one action is to call showEndDatePicker on the score record activity. It
 * keeps no state beyond the activity reference.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

/**
 * 积分记录结束查询日期点击事件监听器
 */
class ScoreRecordReloadClickListener implements View.OnClickListener {

    final CreditScoreRecordActivity activity;

    ScoreRecordReloadClickListener(final CreditScoreRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showEndDatePicker();
    }

}
