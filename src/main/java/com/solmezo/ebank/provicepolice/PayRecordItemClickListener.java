/*
 * Item handler for the payment record list. It stores the tapped adapter entry in GlobalStore
 * under recordBean, then opens the record detail screen with plain startActivity, so no result
 * code is involved.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;
import android.widget.AdapterView;

import com.bravobex.studio.module.GlobalStore;

class PayRecordItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final PTrafficPayRecordAcitivity activity;
	PayRecordItemClickListener(PTrafficPayRecordAcitivity pTrafficPayRecordAcitivity) {
		activity = pTrafficPayRecordAcitivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GlobalStore.getInstance().put("recordBean", activity.adapter.getItem(position));
        activity.startActivity(com.solmezo.ebank.provicepolice.PTrafficPayRecordDetailActivity.class);
	}
}
