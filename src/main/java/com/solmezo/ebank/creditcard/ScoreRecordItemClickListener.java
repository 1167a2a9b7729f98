/*
 * Item handler for the score record list. It stores the matching adapter item in GlobalStore under
 * "scordBean", then opens CreditScoreRecordDetailActivity.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;
import android.widget.AdapterView;

import com.bravobex.studio.module.GlobalStore;

/**
 * 积分记录列表条目点击事件监听器
 */
class ScoreRecordItemClickListener implements AdapterView.OnItemClickListener {

    final CreditScoreRecordActivity activity;

    ScoreRecordItemClickListener(final CreditScoreRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter index is one less than the list position, so a click at position 3 reads
        // adapter item 2.
        GlobalStore.getInstance().put("scordBean", activity.adapter.getItem(position - 1));
        activity.startActivity(CreditScoreRecordDetailActivity.class);
    }

}
