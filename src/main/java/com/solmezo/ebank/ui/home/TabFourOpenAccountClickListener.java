/*
 * Handles the fourth tab's account button. Taps that FinacingHelper reports as a rapid repeat are
 * dropped. A logged-out user is sent to login, and a logged-in user gets the open-account dialog
 * in state 0, the activate dialog in state 1 or 3, or otherwise the input screen.
 */
package com.solmezo.ebank.ui.home;

import android.view.View;

import com.solmezo.ebank.finacing.FinacingHelper;
import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.solmezo.ebank.ui.tab4.TabFourInputActivity;

class TabFourOpenAccountClickListener implements View.OnClickListener {

	final TabFourActivity activity;

	TabFourOpenAccountClickListener(TabFourActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!FinacingHelper.isRapidRepeat()) {
			System.out.println("EBANK_STATE>>>>" + activity.accountState);
			if (activity.app.isSessionValid()) {
				if (activity.accountState == 0) {
					activity.showOpenAccountDialog("小e检测到您未开通e账户，是否进行开通", "");
				} else if (activity.accountState == 1 || activity.accountState == 3) {
					// 激活ebank账户
					activity.showActivateDialog();
				} else {
					// Any account state other than 0, 1 and 3 lands here, for example 2.
					activity.startActivity(TabFourInputActivity.class);
				}
			} else {
				activity.startActivity(UserLoginActivity.class);
			}
		}
	}
}
