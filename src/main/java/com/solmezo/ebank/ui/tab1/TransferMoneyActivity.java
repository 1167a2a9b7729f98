/*
 * Transfer screen. onCreate loads screen_transfer_money, registers the head bar, sets the title
 * and then calls initView, whose body is empty.
 */
package com.solmezo.ebank.ui.tab1;

import android.os.Bundle;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

public class TransferMoneyActivity extends BankBaseActivity
{

	private void initView()
	{

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_transfer_money);
		registerHeadComponent();
		setHeadTitle("转帐");
		initView();
	}

}
