/*
 * Handles the fourth tab's output button with the same repeat, session and state checks as the
 * account button. The last branch starts the output screen for a result instead of a plain start.
 */
package com.solmezo.ebank.ui.home;

import android.view.View;

import com.solmezo.ebank.finacing.FinacingHelper;
import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.solmezo.ebank.ui.tab4.TabFourOutputActivity;

class TabFourOutputClickListener implements View.OnClickListener {

	final TabFourActivity activity;

	TabFourOutputClickListener(TabFourActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!FinacingHelper.isRapidRepeat()) {
			if (activity.app.isSessionValid()) {
				if (activity.accountState == 0) {
					activity.showOpenAccountDialog("小e检测到您未开通e账户，是否进行开通？", "");
				} else if (activity.accountState == 1 || activity.accountState == 3) {
					activity.showActivateDialog();// 激活ebank账户
				} else {
					// Request code 400 tells this return apart from the other result codes used
					// from this tab, such as 402.
					activity.startActivityForResult(TabFourOutputActivity.class, 400);
				}
			} else {
				activity.startActivity(UserLoginActivity.class);
			}
		}
	}
}
