/*
 * Opens the yield-doubling H5 page under BankClient.baseUrl, going through openProtocolPage here
 * rather than openWebPage.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

import com.solmezo.ebank.network.BankClient;

class HomeYieldDoubleClickListener implements View.OnClickListener
{
	final BCashHomeActivity activity;

	HomeYieldDoubleClickListener(BCashHomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		this.activity.openProtocolPage("添现宝收益翻倍", BankClient.baseUrl + "h5/finance/tianxianbao.jsp");
	}
}
