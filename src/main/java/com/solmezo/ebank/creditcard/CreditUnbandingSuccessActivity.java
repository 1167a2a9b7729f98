/*
 * Shows the unbind-card result layout under the title 解绑信用卡 with the right header panel hidden;
 * initViews is empty, so the screen has no behaviour of its own.
 */
package com.solmezo.ebank.creditcard;

import android.os.Bundle;
import android.view.View;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

public class CreditUnbandingSuccessActivity extends BankBaseActivity{

	private void initViews(){
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_credti_unband_card_success);
		registerHeadComponent();
		setHeadTitle("解绑信用卡");
		getRightPanel().setVisibility(View.GONE);
		
		initViews();
		
	}
}
