/*
 * Restarts the score record query. The adapter is emptied and hasNext is set to true before
 * querySubmit, so rows from the previous query are not kept alongside the new results.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;

/**
 * 积分记录查询点击事件监听器：清空列表后重新查询
 */
class ScoreRecordPageNextClickListener implements View.OnClickListener {

    final CreditScoreRecordActivity activity;

    ScoreRecordPageNextClickListener(final CreditScoreRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.adapter.clear();
        this.activity.hasNext = true;
        this.activity.querySubmit();
    }

}
