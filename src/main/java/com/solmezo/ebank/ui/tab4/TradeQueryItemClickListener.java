/*
 * Opens the detail for a tapped trade row. The row's PaymentDetailResponse is stored in
 * activity.request and in GlobalStore under "OnlyDetailBean", and only then is requestInitData
 * called.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;
import android.widget.AdapterView;

import com.solmezo.ebank.model.PaymentDetailResponse;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.GlobalStore;

class TradeQueryItemClickListener implements AdapterView.OnItemClickListener {

    final TradeQueryActivity activity;

    TradeQueryItemClickListener(TradeQueryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list is made unclickable and passed to AppUtils.delayEnableClick on every tap,
        // including taps that are then skipped.
        activity.tradeList.setClickable(false);
        AppUtils.delayEnableClick(activity.tradeList);
        // Positions at or past the adapter's count, such as 10 when it holds 10 items, are
        // skipped.
        if (position < activity.adapter.getCount()) {
            activity.request = (PaymentDetailResponse)activity.adapter.getItem(position);
            GlobalStore.getInstance().put("OnlyDetailBean", activity.request);
            activity.requestInitData();
        }
    }
}
