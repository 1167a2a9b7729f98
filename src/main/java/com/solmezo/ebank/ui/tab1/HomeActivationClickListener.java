/*
 * Decides what a tap on the activation entry of BCashHomeActivity does: ask for a transaction
 * password, send the user to card setup, or start a fund query.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class HomeActivationClickListener implements View.OnClickListener
{
	final BCashHomeActivity activity;

	HomeActivationClickListener(BCashHomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		// Only the string "1" counts as having a password; null or any other value shows the setup
		// dialog, since equals is called on the literal.
		if (!"1".equals(this.activity.app.getAccountInfo().hasPwd))
		{
			this.activity.showSetupDialog("小e检测到您未设置交易密码，暂不支持添现宝的转入/转出，是否需要进行设置？");
			return;
		}
		// Both the security card and the bank card are required for an activated account
		if ((this.activity.app.findActiveCard() == null) || (this.activity.app.findLckCard() == null))
		{
			System.out.println("未激活");
			this.activity.startActivityForResult(BCashNoAQKActivity.class, 100);
			return;
		}
		System.out.println("已激活");
		// pendingAction is set to 2 before queryFundInfo is called, so any code run by that query
		// sees the new value.
		this.activity.pendingAction = 2;
		this.activity.queryFundInfo();
	}
}
