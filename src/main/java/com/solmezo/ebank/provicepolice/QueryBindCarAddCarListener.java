/*
 * Add-car button handler. It puts the activity's driverInfo into GlobalStore under userInfoBean,
 * so the entry is stored before ProvinceTrafficAddCarActivity starts with request code 210.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

import com.bravobex.studio.module.GlobalStore;

/**
 * 添加车辆
 */
class QueryBindCarAddCarListener implements View.OnClickListener {

	final ProvinceTrafficQueryBindCarActivity activity;

	QueryBindCarAddCarListener(ProvinceTrafficQueryBindCarActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
		GlobalStore.getInstance().put("userInfoBean", activity.driverInfo);
		activity.startActivityForResult(ProvinceTrafficAddCarActivity.class, 210);
	}
}
