/*
 * Opens the yield-doubling H5 page, built by appending a relative path to BankClient.baseUrl,
 * through openWebPage.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

import com.solmezo.ebank.network.BankClient;

class Home1YieldDoubleClickListener implements View.OnClickListener
{
	final BCashHomeActivity1 activity;

	Home1YieldDoubleClickListener(BCashHomeActivity1 activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		this.activity.openWebPage("添现宝收益翻倍", BankClient.baseUrl + "h5/finance/tianxianbao.jsp");
	}
}
