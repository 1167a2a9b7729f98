/*
 * Opens the illegal-info query for the tapped bound car. The row's adapter item and the driverInfo
 * go into GlobalStore, then ProvinceTrafficQueryCarIllegalInfoActivity starts with request code
 * 201.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;
import android.widget.AdapterView;

import com.bravobex.studio.module.GlobalStore;

/**
 * item按钮
 */
class QueryBindCarItemClickListener implements AdapterView.OnItemClickListener {

	final ProvinceTrafficQueryBindCarActivity activity;

	QueryBindCarItemClickListener(ProvinceTrafficQueryBindCarActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Both entries must be stored before the launch, since the car and driver reach the
		// illegal-info screen through GlobalStore.
		GlobalStore.getInstance().put("bindCarBean", activity.carListAdapter.getItem(position));
		GlobalStore.getInstance().put("userInfoBean", activity.driverInfo);
		activity.startActivityForResult(ProvinceTrafficQueryCarIllegalInfoActivity.class, 201);
	}
}
