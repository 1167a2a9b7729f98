package com.solmezo.ebank.provicepolice;

import android.view.View;
import android.widget.AdapterView;

/**
 * 绑定的车选择事件
 */
class HistoryCarItemClickListener implements AdapterView.OnItemClickListener {

	final PTrafficHitoryCarActivity activity;

	HistoryCarItemClickListener(PTrafficHitoryCarActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The field is set before queryCarIllegal runs, so both refer to the row the user tapped.
		activity.historyCar = activity.adapter.getRecord(position);
		activity.queryCarIllegal(activity.historyCar);
	}
}
