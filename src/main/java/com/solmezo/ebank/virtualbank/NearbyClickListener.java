/*
 * Opens the nearby-ATM map screen. The button is first made unclickable and passed to
 * AppUtils.delayEnableClick, so repeated taps cannot launch the map twice before the button is
 * re-enabled.
 */
package com.solmezo.ebank.virtualbank;

import android.view.View;

import com.solmezo.ebank.util.AppUtils;

/**
 * 查看周围ATM事件监听类
 */
class NearbyClickListener implements View.OnClickListener {

	final VirtualBankSuccessActivity activity;

	NearbyClickListener(final VirtualBankSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.nearbyButton.setClickable(false);
		AppUtils.delayEnableClick(activity.nearbyButton);
		
		activity.startActivity(MapLocationActivity.class);
	}
}
