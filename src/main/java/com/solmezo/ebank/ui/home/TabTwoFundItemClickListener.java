/*
 * Handles taps on the second tab's tianxian product list. The list's clickable flag is cleared and
 * the list is passed to delayEnableClick. A logged-out user goes to login. For a logged-in user,
 * the tapped fund's code is stored under FundfundCode in GlobalStore before the BCash home screen
 * opens.
 */
package com.solmezo.ebank.ui.home;

import android.view.View;
import android.widget.AdapterView;

import com.solmezo.ebank.model.FundDetail;
import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.solmezo.ebank.ui.tab1.BCashHomeActivity;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.GlobalStore;

class TabTwoFundItemClickListener implements AdapterView.OnItemClickListener {

	final TabTwoActivity activity;

	TabTwoFundItemClickListener(TabTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		activity.tianxianList.setClickable(false);
		AppUtils.delayEnableClick(activity.tianxianList);

		if (!activity.app.isSessionValid()) {
			activity.startActivity(UserLoginActivity.class);
		} else {
			FundDetail item = (FundDetail) activity.tianxianAdapter.getItem(position);
			GlobalStore.getInstance().put("FundfundCode", item.fundCode);
			activity.startActivity(BCashHomeActivity.class);
		}
	}
}
