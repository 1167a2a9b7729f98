package com.solmezo.ebank.ui.home;

import android.view.View;

import com.solmezo.ebank.ui.screen.UserLoginActivity;

class TabFourActionClickListener implements View.OnClickListener {

	final TabFourActivity activity;

	TabFourActionClickListener(TabFourActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.app.isSessionValid()) {
			if (activity.accountState == 0) {
				activity.showOpenAccountDialog("小e检测到您未开通e账户，是否进行开通？", "");
			} else {
				// A new random key is stored in randomKey before the input dialog shows. States other
				// than 0, 1 and 3 do nothing.
				if (activity.accountState == 1 || activity.accountState == 3) {
					activity.randomKey = activity.generateRandomKey();
					activity.showInputDialog();
				}
			}
		} else {
			activity.startActivity(UserLoginActivity.class);
		}
	}
}
