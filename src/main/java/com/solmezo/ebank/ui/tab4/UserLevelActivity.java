/*
 * Sets up the user level screen: it inflates screen_user_level, registers the shared header,
 * titles it 用户等级, then calls initViews.
 */
package com.solmezo.ebank.ui.tab4;

import android.os.Bundle;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

public class UserLevelActivity extends BankBaseActivity{
	private void initViews(){
		
	}
	
	@Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
		setContentView(R.layout.screen_user_level);
        registerHeadComponent();
        setHeadTitle("用户等级");
		initViews();
		
	}
}
