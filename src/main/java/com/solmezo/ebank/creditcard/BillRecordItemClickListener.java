/*
 * Item handler for the bill record list. It stores the adapter item at the clicked position in
 * GlobalStore under "billRecordBean", then opens CreditBillRecordDetailActivity.
 */
package com.solmezo.ebank.creditcard;

import android.view.View;
import android.widget.AdapterView;

import com.bravobex.studio.module.GlobalStore;

/**
 * 账单详情列表条目点击事件监听器
 */
class BillRecordItemClickListener implements AdapterView.OnItemClickListener {

    final CreditBillRecordActivity activity;

    BillRecordItemClickListener(final CreditBillRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position is used directly as the adapter index. ScoreRecordItemClickListener
        // instead subtracts one.
        GlobalStore.getInstance().put("billRecordBean", activity.adapter.getItem(position));
        activity.startActivity(CreditBillRecordDetailActivity.class);
    }

}
