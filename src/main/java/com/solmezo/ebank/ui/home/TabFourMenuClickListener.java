/*
 * Routes clicks on the fourth tab's menu rows by view id. Each handled row first checks the app
 * session and sends the user to login when it is invalid. With a valid session, the message row
 * opens the notice list, the audit row opens the check manager, and the online message row and
 * both friend rows show a toast. Any other id matches no case and does nothing.
 */
package com.solmezo.ebank.ui.home;

import android.view.View;

import cn.com.solmezo.R;

import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.solmezo.ebank.ui.tab3.AfficheListActivity;
import com.solmezo.ebank.ui.tab3.CheckManagerActivity;

class TabFourMenuClickListener implements View.OnClickListener {

	final TabFourActivity activity;

	TabFourMenuClickListener(TabFourActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_message:
				// 消息
				if (!activity.app.isSessionValid()) {
					activity.startActivity(UserLoginActivity.class);
				} else {
					activity.startActivity(AfficheListActivity.class);
				}
				break;
			case R.id.layout_online_msg:
				// 在线消息
				if (!activity.app.isSessionValid()) {
					activity.startActivity(UserLoginActivity.class);
				} else {
					activity.showToast("对不起,正在移植中...");
				}
				break;
			case R.id.layout_audit_manage:
				// 审核管理
				if (!activity.app.isSessionValid()) {
					activity.startActivity(UserLoginActivity.class);
				} else {
					activity.startActivity(CheckManagerActivity.class);
				}
				break;
			// This row follows the same login check as the others and only shows the toast when
			// the session is valid.
			case R.id.layout_good_friend:
				if (!activity.app.isSessionValid()) {
					activity.startActivity(UserLoginActivity.class);
				} else {
					activity.showToast("对不起,正在移植中...");
				}
				break;
			case R.id.layout_close_friend:
				// 知心朋友
				if (!activity.app.isSessionValid()) {
					activity.startActivity(UserLoginActivity.class);
				} else {
					activity.showToast("对不起,正在移植中...");
				}
				break;
		}
	}
}
