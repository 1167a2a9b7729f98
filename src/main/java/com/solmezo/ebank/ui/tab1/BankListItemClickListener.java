/*
 * When a bank row is tapped, stores that row's adapter item in GlobalStore under "bank", then
 * leaves the screen through onBackAction with code 220.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;
import android.widget.AdapterView;

import com.bravobex.studio.module.GlobalStore;

class BankListItemClickListener implements AdapterView.OnItemClickListener {
	final BankListActivity activity;

	BankListItemClickListener(BankListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GlobalStore.getInstance().put("bank",activity.adapter.getItem(position));
		activity.onBackAction(220);
	}
}
